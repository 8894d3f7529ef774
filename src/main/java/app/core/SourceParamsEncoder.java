/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class SourceParamsEncoder {

    public static final SourceParamsEncoder INSTANCE = new SourceParamsEncoder();
}
