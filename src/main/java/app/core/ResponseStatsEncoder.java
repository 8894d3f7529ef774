/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseStatsEncoder {

    public static final ResponseStatsEncoder INSTANCE = new ResponseStatsEncoder();
}
