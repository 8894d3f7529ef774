package app.core;

/** A spec; DEFAULT is the shared default. */
public final class Spec {
    public static final Spec DEFAULT = new Spec();
}
