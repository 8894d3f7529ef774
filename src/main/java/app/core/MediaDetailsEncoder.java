/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaDetailsEncoder {

    public static final MediaDetailsEncoder INSTANCE = new MediaDetailsEncoder();
}
