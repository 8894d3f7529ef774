/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class NetworkInfoEncoder {

    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
}
