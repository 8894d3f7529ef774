/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionOptionsEncoder {

    public static final SessionOptionsEncoder INSTANCE = new SessionOptionsEncoder();
}
