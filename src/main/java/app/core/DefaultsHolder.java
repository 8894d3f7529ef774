/*
 * Shares Setting.PRESET with implementers as the constant DEFAULT.
 */
package app.core;

public interface DefaultsHolder {
    Setting DEFAULT = Setting.PRESET;
}
