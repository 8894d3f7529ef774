package app.core;

/** A byte sequence made of segments, in order. */
public final class SegmentSource {
    public final ByteSegment[] segments;

    public SegmentSource(ByteSegment... segments) {
        this.segments = segments;
    }
}
