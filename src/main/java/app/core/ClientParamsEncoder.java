/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientParamsEncoder {

    public static final ClientParamsEncoder INSTANCE = new ClientParamsEncoder();
}
