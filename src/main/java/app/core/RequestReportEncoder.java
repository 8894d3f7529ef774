/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestReportEncoder {

    public static final RequestReportEncoder INSTANCE = new RequestReportEncoder();
}
