/*
 * Owner states, with ShutDown as the only one declared.
 */
package app.core;

public enum OwnerState {
    ShutDown
}
