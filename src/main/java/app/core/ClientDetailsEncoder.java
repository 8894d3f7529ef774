/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientDetailsEncoder {

    public static final ClientDetailsEncoder INSTANCE = new ClientDetailsEncoder();
}
