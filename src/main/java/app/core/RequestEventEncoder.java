/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class RequestEventEncoder {

    public static final RequestEventEncoder INSTANCE = new RequestEventEncoder();
}
