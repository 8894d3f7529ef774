/*
 * A DecodeException subtype with no members, so a DecodeException catch also takes it.
 */
package app.core;

public class BarcodeNotFoundException extends DecodeException {
}
