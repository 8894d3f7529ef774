package app.core;

/**
 * A step of a chain that answers its input with a later result.
 */
public interface ud {
    zv0 apply(Object input);
}
