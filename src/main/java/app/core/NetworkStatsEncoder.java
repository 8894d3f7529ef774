/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class NetworkStatsEncoder {

    public static final NetworkStatsEncoder INSTANCE = new NetworkStatsEncoder();
}
