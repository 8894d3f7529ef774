/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionRecordEncoder {

    public static final SessionRecordEncoder INSTANCE = new SessionRecordEncoder();
}
