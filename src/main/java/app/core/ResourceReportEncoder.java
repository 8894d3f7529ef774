/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceReportEncoder {

    public static final ResourceReportEncoder INSTANCE = new ResourceReportEncoder();
}
