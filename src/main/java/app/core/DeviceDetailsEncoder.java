/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceDetailsEncoder {

    public static final DeviceDetailsEncoder INSTANCE = new DeviceDetailsEncoder();
}
