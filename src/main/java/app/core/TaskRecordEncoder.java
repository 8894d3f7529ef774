/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class TaskRecordEncoder {

    public static final TaskRecordEncoder INSTANCE = new TaskRecordEncoder();
}
