/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputInfoEncoder {

    public static final InputInfoEncoder INSTANCE = new InputInfoEncoder();
}
