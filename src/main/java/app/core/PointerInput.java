package app.core;

public final class PointerInput {
    /** Width in the high 32 bits, height in the low 32. */
    public final long packedSize;

    public PointerInput(long packedSize) {
        this.packedSize = packedSize;
    }

    public long size() {
        return this.packedSize;
    }
}
