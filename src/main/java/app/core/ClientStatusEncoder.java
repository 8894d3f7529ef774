/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientStatusEncoder {

    public static final ClientStatusEncoder INSTANCE = new ClientStatusEncoder();
}
