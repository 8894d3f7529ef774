/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class StageEventEncoder {

    public static final StageEventEncoder INSTANCE = new StageEventEncoder();
}
