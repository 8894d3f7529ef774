/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaParamsEncoder {

    public static final MediaParamsEncoder INSTANCE = new MediaParamsEncoder();
}
