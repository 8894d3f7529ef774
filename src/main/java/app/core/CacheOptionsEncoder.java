/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheOptionsEncoder {

    public static final CacheOptionsEncoder INSTANCE = new CacheOptionsEncoder();
}
