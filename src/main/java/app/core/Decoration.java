package app.core;

public final class Decoration {
    /** Bit 1 underlines, bit 2 strikes through. */
    public final int mask;

    public Decoration(int mask) {
        this.mask = mask;
    }
}
