/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheInfoEncoder {

    public static final CacheInfoEncoder INSTANCE = new CacheInfoEncoder();
}
