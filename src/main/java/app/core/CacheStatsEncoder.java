/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheStatsEncoder {

    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
}
