/*
 * Turns a failure into the value that takes its place.
 */
package app.core;

public interface ErrorHandler {
    Object transform(Object error);
}
