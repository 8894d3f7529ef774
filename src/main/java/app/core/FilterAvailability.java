package app.core;

/**
 * Whether the text filter support has been set up; until it is, text field helpers leave filters
 * and caps alone.
 */
public abstract class FilterAvailability {
    public static volatile boolean configured;

    public static boolean isAvailable() {
        return configured;
    }
}
