/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class StageParamsEncoder {

    public static final StageParamsEncoder INSTANCE = new StageParamsEncoder();
}
