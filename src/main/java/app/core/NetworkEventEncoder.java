/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class NetworkEventEncoder {

    public static final NetworkEventEncoder INSTANCE = new NetworkEventEncoder();
}
