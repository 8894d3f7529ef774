/*
 * The known signing certificates. Their real bytes are not part of the first commit; these two
 * placeholders stand in for them.
 */
package app.core;

public final class Descriptors {
    public static final SignatureSpec FIRST = new SignatureSpec(new byte[] {0x30, 0x03, 0x01});
    public static final SignatureSpec SECOND = new SignatureSpec(new byte[] {0x30, 0x03, 0x02});
}
