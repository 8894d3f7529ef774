package app.core;

/** A point of the scanned image, by its row. */
public final class ScanPoint {
    public final float position;

    public ScanPoint(float position) {
        this.position = position;
    }
}
