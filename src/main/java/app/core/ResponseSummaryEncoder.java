/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseSummaryEncoder {

    public static final ResponseSummaryEncoder INSTANCE = new ResponseSummaryEncoder();
}
