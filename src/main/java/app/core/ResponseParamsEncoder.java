/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseParamsEncoder {

    public static final ResponseParamsEncoder INSTANCE = new ResponseParamsEncoder();
}
