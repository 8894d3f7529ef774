/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResponseStatusEncoder {

    public static final ResponseStatusEncoder INSTANCE = new ResponseStatusEncoder();
}
