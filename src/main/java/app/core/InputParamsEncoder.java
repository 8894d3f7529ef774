/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputParamsEncoder {

    public static final InputParamsEncoder INSTANCE = new InputParamsEncoder();
}
