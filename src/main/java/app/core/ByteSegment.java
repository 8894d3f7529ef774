package app.core;

/** One stretch of bytes of a segmented byte sequence. */
public final class ByteSegment {
    public final byte[] bytes;

    public ByteSegment(byte[] bytes) {
        this.bytes = bytes;
    }
}
