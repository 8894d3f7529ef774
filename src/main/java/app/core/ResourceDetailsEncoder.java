/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceDetailsEncoder {

    public static final ResourceDetailsEncoder INSTANCE = new ResourceDetailsEncoder();
}
