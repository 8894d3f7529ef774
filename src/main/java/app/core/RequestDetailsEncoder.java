/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestDetailsEncoder {

    public static final RequestDetailsEncoder INSTANCE = new RequestDetailsEncoder();
}
