package app.core;

/**
 * Handed each option of a store in turn.
 */
public interface OptionHandler {
    void onOption(ConfigOption option);
}
