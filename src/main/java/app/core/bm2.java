package app.core;

/**
 * An immutable run of bytes; b is the empty one.
 */
public final class bm2 {
    public static final bm2 b = new bm2(new byte[0]);
    private final byte[] bytes;

    private bm2(byte[] bytes) {
        this.bytes = bytes;
    }
}
