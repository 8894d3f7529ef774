/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceParamsEncoder {

    public static final ResourceParamsEncoder INSTANCE = new ResourceParamsEncoder();
}
