/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaSummaryEncoder {

    public static final MediaSummaryEncoder INSTANCE = new MediaSummaryEncoder();
}
