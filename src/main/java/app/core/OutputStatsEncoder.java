/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputStatsEncoder {

    public static final OutputStatsEncoder INSTANCE = new OutputStatsEncoder();
}
