/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class TaskOptionsEncoder {

    public static final TaskOptionsEncoder INSTANCE = new TaskOptionsEncoder();
}
