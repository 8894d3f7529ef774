/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheRecordEncoder {

    public static final CacheRecordEncoder INSTANCE = new CacheRecordEncoder();
}
