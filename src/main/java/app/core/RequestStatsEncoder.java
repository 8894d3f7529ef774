/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestStatsEncoder {

    public static final RequestStatsEncoder INSTANCE = new RequestStatsEncoder();
}
