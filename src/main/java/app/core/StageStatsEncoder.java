/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class StageStatsEncoder {

    public static final StageStatsEncoder INSTANCE = new StageStatsEncoder();
}
