package app.core;

/** Lets one mutation run at a time. */
public final class MutatorLock {
}
