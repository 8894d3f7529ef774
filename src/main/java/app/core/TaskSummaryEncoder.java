/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class TaskSummaryEncoder {

    public static final TaskSummaryEncoder INSTANCE = new TaskSummaryEncoder();
}
