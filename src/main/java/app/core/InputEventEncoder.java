/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputEventEncoder {

    public static final InputEventEncoder INSTANCE = new InputEventEncoder();
}
