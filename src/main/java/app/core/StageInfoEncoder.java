/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class StageInfoEncoder {

    public static final StageInfoEncoder INSTANCE = new StageInfoEncoder();
}
