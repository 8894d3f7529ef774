package app.core;

/** A family that resolves to sans-serif. */
public final class NamedFamily extends FontFamily {
}
