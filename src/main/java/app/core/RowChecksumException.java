/*
 * A DecodeException subtype that adds no fields or methods.
 */
package app.core;

public final class RowChecksumException extends DecodeException {
}
