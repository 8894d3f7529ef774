/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseEventEncoder {

    public static final ResponseEventEncoder INSTANCE = new ResponseEventEncoder();
}
