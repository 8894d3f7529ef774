package app.core;

/** Applies changes to the node tree, at the current node. */
public final class NodeApplier {
    public Object current;

    public NodeApplier(Object root) {
        this.current = root;
    }
}
