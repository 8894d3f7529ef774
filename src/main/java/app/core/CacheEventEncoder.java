/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheEventEncoder {

    public static final CacheEventEncoder INSTANCE = new CacheEventEncoder();
}
