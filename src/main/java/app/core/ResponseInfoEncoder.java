/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseInfoEncoder {

    public static final ResponseInfoEncoder INSTANCE = new ResponseInfoEncoder();
}
