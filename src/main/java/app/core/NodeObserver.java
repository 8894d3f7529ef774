package app.core;

/**
 * Told when a node that it depends on has been resolved.
 */
public interface NodeObserver {
    void update(NodeObserver node);
}
