/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionDetailsEncoder {

    public static final SessionDetailsEncoder INSTANCE = new SessionDetailsEncoder();
}
