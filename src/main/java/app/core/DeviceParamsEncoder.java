/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class DeviceParamsEncoder {

    public static final DeviceParamsEncoder INSTANCE = new DeviceParamsEncoder();
}
