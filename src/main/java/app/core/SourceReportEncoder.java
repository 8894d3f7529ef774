/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class SourceReportEncoder {

    public static final SourceReportEncoder INSTANCE = new SourceReportEncoder();
}
