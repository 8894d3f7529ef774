package app.core;

/** The corners of a found code: first side top and bottom, second side top and bottom. */
public final class CornerBox {
    public final ScanPoint firstStart;
    public final ScanPoint firstEnd;
    public final ScanPoint secondStart;
    public final ScanPoint secondEnd;

    public CornerBox(ScanPoint firstStart, ScanPoint firstEnd, ScanPoint secondStart, ScanPoint secondEnd) {
        this.firstStart = firstStart;
        this.firstEnd = firstEnd;
        this.secondStart = secondStart;
        this.secondEnd = secondEnd;
    }
}
