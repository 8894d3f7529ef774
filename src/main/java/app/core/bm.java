package app.core;

/**
 * Handed each option of a store in turn.
 */
public interface bm {
    void onOption(ConfigOption option);
}
