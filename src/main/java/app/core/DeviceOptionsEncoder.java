/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceOptionsEncoder {

    public static final DeviceOptionsEncoder INSTANCE = new DeviceOptionsEncoder();
}
