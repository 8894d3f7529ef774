/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientSummaryEncoder {

    public static final ClientSummaryEncoder INSTANCE = new ClientSummaryEncoder();
}
