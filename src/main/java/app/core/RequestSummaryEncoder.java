/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestSummaryEncoder {

    public static final RequestSummaryEncoder INSTANCE = new RequestSummaryEncoder();
}
