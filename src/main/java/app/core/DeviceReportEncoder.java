/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceReportEncoder {

    public static final DeviceReportEncoder INSTANCE = new DeviceReportEncoder();
}
