package app.core;

/** Tracks remembered values while an operation runs. */
public final class ChangeTracker {
}
