/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestOptionsEncoder {

    public static final RequestOptionsEncoder INSTANCE = new RequestOptionsEncoder();
}
