/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class StreamCopierEncoder {

    public static final StreamCopierEncoder INSTANCE = new StreamCopierEncoder();
}
