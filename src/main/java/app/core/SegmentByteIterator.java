/*
 * Walks one segment's bytes from index 0, moving position past each byte it returns. Once every
 * byte has been read, nextByte throws NoSuchElementException, and an empty segment throws on the
 * first call.
 */
package app.core;

import java.util.NoSuchElementException;

/** The bytes of one segment, in order. */
public final class SegmentByteIterator extends ByteIteratorBase {
    public final ByteSegment segment;
    public int position;

    public SegmentByteIterator(ByteSegment segment) {
        super(1);
        this.segment = segment;
    }

    @Override
    public boolean hasNext() {
        return position < segment.bytes.length;
    }

    @Override
    public byte nextByte() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return segment.bytes[position++];
    }
}
