/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseDetailsEncoder {

    public static final ResponseDetailsEncoder INSTANCE = new ResponseDetailsEncoder();
}
