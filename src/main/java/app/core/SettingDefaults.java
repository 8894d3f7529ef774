/*
 * Two constants, FIRST and SECOND, that type the two choice fields of Settings.
 */
package app.core;

public enum SettingDefaults {
    FIRST,
    SECOND
}
