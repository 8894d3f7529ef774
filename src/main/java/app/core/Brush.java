package app.core;

/** A brush that paints a stroke. */
public interface Brush {
}
