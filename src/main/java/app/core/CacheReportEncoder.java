/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheReportEncoder {

    public static final CacheReportEncoder INSTANCE = new CacheReportEncoder();
}
