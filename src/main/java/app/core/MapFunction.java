package app.core;

/**
 * A step of a chain that maps its input to a value.
 */
public interface MapFunction {
    Object map(Object input);
}
