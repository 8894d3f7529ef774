/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class SourceEventEncoder {

    public static final SourceEventEncoder INSTANCE = new SourceEventEncoder();
}
