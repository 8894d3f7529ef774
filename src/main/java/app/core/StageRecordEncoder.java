/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class StageRecordEncoder {

    public static final StageRecordEncoder INSTANCE = new StageRecordEncoder();
}
