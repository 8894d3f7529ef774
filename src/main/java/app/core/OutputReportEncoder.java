/*
 * Stateless encoder, shared through its one static INSTANCE field.
 */
package app.core;

public final class OutputReportEncoder {

    public static final OutputReportEncoder INSTANCE = new OutputReportEncoder();
}
