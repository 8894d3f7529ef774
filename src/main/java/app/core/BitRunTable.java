package app.core;

import com.google.zxing.pdf417.PDF417Common;

public abstract class BitRunTable {

    public static final float[][] TABLE;

    static {
        TABLE = new float[2787][8];
        // Each pattern is split into 8 runs of equal bits, read from the low end; run lengths are scaled by 1/17
        for (int i = 0; i < 2787; i++) {
            int bits = PDF417Common.SYMBOL_TABLE[i];
            int runBit = bits & 1;
            for (int run = 0; run < 8; run++) {
                float runLength = 0.0f;
                while ((bits & 1) == runBit) {
                    runLength += 1.0f;
                    bits >>= 1;
                }
                // The lowest run lands at index 7, so the runs fill each row from the end.
                TABLE[i][7 - run] = runLength / 17.0f;
                runBit = bits & 1;
            }
        }
    }
}
