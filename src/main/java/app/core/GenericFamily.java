package app.core;

/** The platform default family. */
public final class GenericFamily extends FontFamily {
}
