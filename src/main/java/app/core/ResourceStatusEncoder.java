/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceStatusEncoder {

    public static final ResourceStatusEncoder INSTANCE = new ResourceStatusEncoder();
}
