/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionInfoEncoder {

    public static final SessionInfoEncoder INSTANCE = new SessionInfoEncoder();
}
