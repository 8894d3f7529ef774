/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceRecordEncoder {

    public static final ResourceRecordEncoder INSTANCE = new ResourceRecordEncoder();
}
