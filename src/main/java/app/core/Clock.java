/*
 * Supplies elapsed real time through one method that implementers define.
 */
package app.core;

public interface Clock {
    long elapsedRealtime();
}
