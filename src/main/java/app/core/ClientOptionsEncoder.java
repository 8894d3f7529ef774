/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientOptionsEncoder {

    public static final ClientOptionsEncoder INSTANCE = new ClientOptionsEncoder();
}
