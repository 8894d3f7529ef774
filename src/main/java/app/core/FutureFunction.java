package app.core;

/**
 * A step of a chain that answers its input with a later result.
 */
public interface FutureFunction {
    PendingResult apply(Object input);
}
