/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientEventEncoder {

    public static final ClientEventEncoder INSTANCE = new ClientEventEncoder();
}
