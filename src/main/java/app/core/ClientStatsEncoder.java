/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientStatsEncoder {

    public static final ClientStatsEncoder INSTANCE = new ClientStatsEncoder();
}
