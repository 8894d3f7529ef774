package app.core;

/** A node visited by a traversal, with the work pending on it. */
public final class TraversalNode {
    public final LayoutNode node;
    public Object pending;

    public TraversalNode(LayoutNode node, Object pending) {
        this.node = node;
        this.pending = pending;
    }
}
