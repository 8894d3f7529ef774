/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceEventEncoder {

    public static final DeviceEventEncoder INSTANCE = new DeviceEventEncoder();
}
