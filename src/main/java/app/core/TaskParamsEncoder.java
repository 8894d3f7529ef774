/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class TaskParamsEncoder {

    public static final TaskParamsEncoder INSTANCE = new TaskParamsEncoder();
}
