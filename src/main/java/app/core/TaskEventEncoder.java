/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class TaskEventEncoder {

    public static final TaskEventEncoder INSTANCE = new TaskEventEncoder();
}
