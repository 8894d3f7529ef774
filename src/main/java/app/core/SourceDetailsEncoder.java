/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class SourceDetailsEncoder {

    public static final SourceDetailsEncoder INSTANCE = new SourceDetailsEncoder();
}
