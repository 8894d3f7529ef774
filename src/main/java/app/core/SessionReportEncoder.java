/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class SessionReportEncoder {

    public static final SessionReportEncoder INSTANCE = new SessionReportEncoder();
}
