/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputSummaryEncoder {

    public static final InputSummaryEncoder INSTANCE = new InputSummaryEncoder();
}
