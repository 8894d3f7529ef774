/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestStatusEncoder {

    public static final RequestStatusEncoder INSTANCE = new RequestStatusEncoder();
}
