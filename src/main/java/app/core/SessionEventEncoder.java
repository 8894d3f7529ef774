/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionEventEncoder {

    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
}
