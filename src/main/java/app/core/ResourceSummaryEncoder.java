/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceSummaryEncoder {

    public static final ResourceSummaryEncoder INSTANCE = new ResourceSummaryEncoder();
}
