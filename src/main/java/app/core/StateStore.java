package app.core;

/** A holder's state; the code makes it and keeps it, and reads nothing from it. */
public final class StateStore {
}
