/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestParamsEncoder {

    public static final RequestParamsEncoder INSTANCE = new RequestParamsEncoder();
}
