/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class TaskInfoEncoder {

    public static final TaskInfoEncoder INSTANCE = new TaskInfoEncoder();
}
