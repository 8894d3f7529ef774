package app.core;

/** A function that maps an item of a sequence. */
public interface TransformFunction {
}
