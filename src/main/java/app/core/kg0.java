package app.core;

/**
 * A step of a chain that maps its input to a value.
 */
public interface kg0 {
    Object apply_2(Object input);
}
