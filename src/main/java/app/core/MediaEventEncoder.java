/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaEventEncoder {

    public static final MediaEventEncoder INSTANCE = new MediaEventEncoder();
}
