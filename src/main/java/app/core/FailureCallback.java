/*
 * Runs when a scan failed.
 */
package app.core;

public interface FailureCallback {
    void invoke();
}
