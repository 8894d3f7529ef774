/*
 * A stateless singleton reached through INSTANCE, with no other members.
 */
package app.core;

public final class InputReportEncoder {

    public static final InputReportEncoder INSTANCE = new InputReportEncoder();
}
