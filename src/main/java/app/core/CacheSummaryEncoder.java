/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheSummaryEncoder {

    public static final CacheSummaryEncoder INSTANCE = new CacheSummaryEncoder();
}
