package app.core;

/**
 * The priority at which a store keeps a value.
 */
public enum OptionPriority {
    REQUIRED,
    OPTIONAL
}
