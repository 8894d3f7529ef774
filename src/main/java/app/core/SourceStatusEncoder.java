/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class SourceStatusEncoder {

    public static final SourceStatusEncoder INSTANCE = new SourceStatusEncoder();
}
