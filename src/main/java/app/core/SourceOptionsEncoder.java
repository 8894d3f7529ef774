/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class SourceOptionsEncoder {

    public static final SourceOptionsEncoder INSTANCE = new SourceOptionsEncoder();
}
