/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputStatsEncoder {

    public static final InputStatsEncoder INSTANCE = new InputStatsEncoder();
}
