/*
 * Declares only INSTANCE, one shared object created at class load.
 */
package app.core;

public final class ClientReportEncoder {

    public static final ClientReportEncoder INSTANCE = new ClientReportEncoder();
}
