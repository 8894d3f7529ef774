package app.core;

/** The handle of a surface request, matched by identity when the surface is released. */
public final class HandleRef {
}
