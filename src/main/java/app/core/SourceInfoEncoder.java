/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class SourceInfoEncoder {

    public static final SourceInfoEncoder INSTANCE = new SourceInfoEncoder();
}
