/*
 * Two SettingDefaults choices and a count, all mutable, starting null, null and zero.
 */
package app.core;

public final class Settings {

    public SettingDefaults first;

    public SettingDefaults second;

    public int count;
}
