/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ReflectionCacheEncoder {

    public static final ReflectionCacheEncoder INSTANCE = new ReflectionCacheEncoder();
}
