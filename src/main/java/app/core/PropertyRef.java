package app.core;

/** A property that a configuration key is set through. */
public final class PropertyRef {
}
