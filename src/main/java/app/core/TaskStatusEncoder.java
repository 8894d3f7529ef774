/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class TaskStatusEncoder {

    public static final TaskStatusEncoder INSTANCE = new TaskStatusEncoder();
}
