package app.core;

/** Base of the behaviours that a coordinating layout drives. */
public abstract class CoordinatorBase {
}
