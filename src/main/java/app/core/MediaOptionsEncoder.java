/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaOptionsEncoder {

    public static final MediaOptionsEncoder INSTANCE = new MediaOptionsEncoder();
}
