package app.core;

/** A scope handed to a mapping function. */
public final class ScopeItem {
}
