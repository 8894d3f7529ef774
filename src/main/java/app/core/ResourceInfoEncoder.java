/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceInfoEncoder {

    public static final ResourceInfoEncoder INSTANCE = new ResourceInfoEncoder();
}
