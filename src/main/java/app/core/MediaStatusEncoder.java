/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaStatusEncoder {

    public static final MediaStatusEncoder INSTANCE = new MediaStatusEncoder();
}
