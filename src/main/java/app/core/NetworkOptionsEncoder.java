/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class NetworkOptionsEncoder {

    public static final NetworkOptionsEncoder INSTANCE = new NetworkOptionsEncoder();
}
