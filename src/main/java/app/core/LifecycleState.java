/*
 * Lifecycle states, declared from DESTROYED through INITIALIZED and CREATED to RESUMED.
 */
package app.core;

public enum LifecycleState {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
