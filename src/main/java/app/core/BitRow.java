package app.core;

import com.google.zxing.common.BitArray;

/**
 * One binarized row of an image, true for black.
 */
public final class BitRow {

    public final BitArray bits;

    public final int size;

    public BitRow(int size) {
        this.bits = new BitArray(size);
        this.size = size;
    }

    public boolean get(int i) {
        return bits.get(i);
    }

    public void reverse() {
        bits.reverse();
    }
}
