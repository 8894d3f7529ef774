/*
 * Receives the exception of a failed operation through onFailure.
 */
package app.core;

public interface FailureListener {

    void onFailure(Exception exception);
}
