/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class CacheStatusEncoder {

    public static final CacheStatusEncoder INSTANCE = new CacheStatusEncoder();
}
