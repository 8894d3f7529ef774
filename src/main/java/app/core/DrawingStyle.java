package app.core;

/** Fill or stroke. */
public abstract class DrawingStyle {
}
