/*
 * Takes the exception of a task that failed.
 */
package app.core;

public interface FailureHandler {
    void onFailure(Exception exception);
}
