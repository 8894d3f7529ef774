/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionParamsEncoder {

    public static final SessionParamsEncoder INSTANCE = new SessionParamsEncoder();
}
