/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputOptionsEncoder {

    public static final InputOptionsEncoder INSTANCE = new InputOptionsEncoder();
}
