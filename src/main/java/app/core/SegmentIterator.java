/*
 * Iterates a SegmentSource's segments but passes over those holding zero bytes, so index always
 * rests on a non-empty segment or past the end.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The segments of a SegmentSource that hold bytes, in order. */
public final class SegmentIterator implements Iterator<ByteSegment> {
    public final SegmentSource source;
    public int index;

    public SegmentIterator(SegmentSource source) {
        this.source = source;
        // Skipping here makes hasNext false at once when every segment is empty; two empty
        // segments leave index at 2.
        skipEmpty();
    }

    private void skipEmpty() {
        while (index < source.segments.length && source.segments[index].bytes.length == 0) {
            index++;
        }
    }

    @Override
    public boolean hasNext() {
        return index < source.segments.length;
    }

    @Override
    public ByteSegment next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ByteSegment segment = source.segments[index++];
        // Skipping after the read keeps hasNext a plain bounds check.
        skipEmpty();
        return segment;
    }
}
