package app.core;

/** Marks the traversal kind of MappingFunction. */
public final class TraversalMarker {
}
