/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class SourceRecordEncoder {

    public static final SourceRecordEncoder INSTANCE = new SourceRecordEncoder();
}
