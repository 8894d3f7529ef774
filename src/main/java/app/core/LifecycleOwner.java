package app.core;

/** An owner of a lifecycle. */
public interface LifecycleOwner {
}
