/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceStatsEncoder {

    public static final DeviceStatsEncoder INSTANCE = new DeviceStatsEncoder();
}
