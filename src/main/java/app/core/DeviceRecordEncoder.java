/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceRecordEncoder {

    public static final DeviceRecordEncoder INSTANCE = new DeviceRecordEncoder();
}
