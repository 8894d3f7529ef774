/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionStatsEncoder {

    public static final SessionStatsEncoder INSTANCE = new SessionStatsEncoder();
}
