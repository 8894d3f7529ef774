/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseOptionsEncoder {

    public static final ResponseOptionsEncoder INSTANCE = new ResponseOptionsEncoder();
}
