/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class TaskDetailsEncoder {

    public static final TaskDetailsEncoder INSTANCE = new TaskDetailsEncoder();
}
