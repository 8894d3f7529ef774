/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaRecordEncoder {

    public static final MediaRecordEncoder INSTANCE = new MediaRecordEncoder();
}
