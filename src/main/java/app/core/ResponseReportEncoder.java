/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseReportEncoder {

    public static final ResponseReportEncoder INSTANCE = new ResponseReportEncoder();
}
