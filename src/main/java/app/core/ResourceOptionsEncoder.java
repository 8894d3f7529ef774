/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceOptionsEncoder {

    public static final ResourceOptionsEncoder INSTANCE = new ResourceOptionsEncoder();
}
