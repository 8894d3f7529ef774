/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceSummaryEncoder {

    public static final DeviceSummaryEncoder INSTANCE = new DeviceSummaryEncoder();
}
