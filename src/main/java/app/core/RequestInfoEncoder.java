/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestInfoEncoder {

    public static final RequestInfoEncoder INSTANCE = new RequestInfoEncoder();
}
