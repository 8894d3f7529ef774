/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionStatusEncoder {

    public static final SessionStatusEncoder INSTANCE = new SessionStatusEncoder();
}
