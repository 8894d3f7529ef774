/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientInfoEncoder {

    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
}
