/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class MediaReportEncoder {

    public static final MediaReportEncoder INSTANCE = new MediaReportEncoder();
}
