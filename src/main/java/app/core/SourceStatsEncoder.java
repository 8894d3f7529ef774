/*
 * Holds a single shared instance in INSTANCE; nothing else is declared.
 */
package app.core;

public final class SourceStatsEncoder {

    public static final SourceStatsEncoder INSTANCE = new SourceStatsEncoder();
}
