/*
 * Flattens a sequence of segments into one byte stream. A SegmentIterator walks the source, and
 * each segment gets its own SegmentByteIterator. nextByte reads from the current iterator and
 * moves to the next segment once the current one runs dry. hasNext is true while a current
 * iterator exists.
 */
package app.core;

import java.util.NoSuchElementException;

public final class ByteSequenceIterator extends ByteIteratorBase {
    public final SegmentIterator byteSource;
    public ByteIteratorBase nextItem;

    public ByteSequenceIterator(SegmentSource sequence) {
        super(2);
        this.byteSource = new SegmentIterator(sequence);
        this.nextItem = nextSegment();
    }

    @Override
    public final byte nextByte() {
        ByteIteratorBase current = this.nextItem;
        if (current == null) {
            throw new NoSuchElementException();
        }
        byte value = current.nextByte();
        // Advancing right after the read leaves nextItem null once the last segment is used up, so
        // hasNext needs no lookahead.
        if (!this.nextItem.hasNext()) {
            this.nextItem = nextSegment();
        }
        return value;
    }

    public final SegmentByteIterator nextSegment() {
        SegmentIterator byteSource = this.byteSource;
        if (byteSource.hasNext()) {
            return new SegmentByteIterator(byteSource.next());
        }
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.nextItem != null;
    }
}
