/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputDetailsEncoder {

    public static final InputDetailsEncoder INSTANCE = new InputDetailsEncoder();
}
