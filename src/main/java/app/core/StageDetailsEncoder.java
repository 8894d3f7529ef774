/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class StageDetailsEncoder {

    public static final StageDetailsEncoder INSTANCE = new StageDetailsEncoder();
}
