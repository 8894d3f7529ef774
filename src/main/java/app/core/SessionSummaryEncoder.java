/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionSummaryEncoder {

    public static final SessionSummaryEncoder INSTANCE = new SessionSummaryEncoder();
}
