package app.core;

/**
 * An immutable run of bytes; EMPTY is the empty one.
 */
public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }
}
