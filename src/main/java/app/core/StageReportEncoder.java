/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class StageReportEncoder {

    public static final StageReportEncoder INSTANCE = new StageReportEncoder();
}
