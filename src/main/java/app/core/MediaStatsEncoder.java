/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaStatsEncoder {

    public static final MediaStatsEncoder INSTANCE = new MediaStatsEncoder();
}
