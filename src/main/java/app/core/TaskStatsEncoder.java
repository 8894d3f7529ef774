/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class TaskStatsEncoder {

    public static final TaskStatsEncoder INSTANCE = new TaskStatsEncoder();
}
