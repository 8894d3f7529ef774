package app.core;

/** The lifecycle owner that a view tree holds in its view_tree_lifecycle_owner tag. */
public final class TreeLifecycleOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();

    public Lifecycle getLifecycle() {
        return this.lifecycle;
    }
}
