/*
 * Exposes one shared instance as INSTANCE and declares nothing else.
 */
package app.core;

public final class StageStatusEncoder {

    public static final StageStatusEncoder INSTANCE = new StageStatusEncoder();
}
