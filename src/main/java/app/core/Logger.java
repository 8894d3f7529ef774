/*
 * Helper that throws IllegalStateException with the given message and never returns.
 */
package app.core;

public final class Logger {
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
