/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceEventEncoder {

    public static final ResourceEventEncoder INSTANCE = new ResourceEventEncoder();
}
