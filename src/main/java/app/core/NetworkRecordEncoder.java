/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class NetworkRecordEncoder {

    public static final NetworkRecordEncoder INSTANCE = new NetworkRecordEncoder();
}
