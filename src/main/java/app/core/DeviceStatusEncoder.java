/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceStatusEncoder {

    public static final DeviceStatusEncoder INSTANCE = new DeviceStatusEncoder();
}
