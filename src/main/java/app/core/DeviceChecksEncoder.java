/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceChecksEncoder {

    public static final DeviceChecksEncoder INSTANCE = new DeviceChecksEncoder();
}
