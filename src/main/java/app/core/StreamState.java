/*
 * An enum of two stream states with no fields or methods.
 */
package app.core;

public enum StreamState {
    IDLE,
    STREAMING
}
