package app.core;

/** The type that the failing handlers' chains are built over. */
public final class ChainTarget {
}
