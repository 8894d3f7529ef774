/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheDetailsEncoder {

    public static final CacheDetailsEncoder INSTANCE = new CacheDetailsEncoder();
}
