/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputStatusEncoder {

    public static final InputStatusEncoder INSTANCE = new InputStatusEncoder();
}
