package app.core;

/** The owner of a surface in use, matched by identity when the surface is released. */
public final class OwnerRef {
}
