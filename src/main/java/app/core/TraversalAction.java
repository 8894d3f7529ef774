/*
 * Enum with two traversal actions and no fields or methods.
 */
package app.core;

public enum TraversalAction {
    ContinueTraversal, SkipSubtreeAndContinueTraversal
}
