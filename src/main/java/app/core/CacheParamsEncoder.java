/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheParamsEncoder {

    public static final CacheParamsEncoder INSTANCE = new CacheParamsEncoder();
}
