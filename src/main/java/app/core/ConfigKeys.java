/*
 * Holds one shared ConfigKey, FLAG, whose name is the string Flag.
 */
package app.core;

public final class ConfigKeys {
    public static final ConfigKey FLAG = new ConfigKey("Flag");
}
