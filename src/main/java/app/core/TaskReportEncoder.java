/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class TaskReportEncoder {

    public static final TaskReportEncoder INSTANCE = new TaskReportEncoder();
}
