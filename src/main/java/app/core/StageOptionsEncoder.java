/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class StageOptionsEncoder {

    public static final StageOptionsEncoder INSTANCE = new StageOptionsEncoder();
}
