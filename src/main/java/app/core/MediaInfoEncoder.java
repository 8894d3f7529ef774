/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaInfoEncoder {

    public static final MediaInfoEncoder INSTANCE = new MediaInfoEncoder();
}
