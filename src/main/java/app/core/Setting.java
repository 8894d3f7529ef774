package app.core;

/** A setting; PRESET is the shared default. */
public final class Setting {
    public static final Setting PRESET = new Setting();
}
