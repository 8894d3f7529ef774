/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceInfoEncoder {

    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
}
