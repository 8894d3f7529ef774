/*
 * Keeps one shared instance in INSTANCE and declares nothing else.
 */
package app.core;

public final class ResourceStatsEncoder {

    public static final ResourceStatsEncoder INSTANCE = new ResourceStatsEncoder();
}
