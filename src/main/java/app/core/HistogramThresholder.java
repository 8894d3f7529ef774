package app.core;

import com.google.zxing.Binarizer;
import com.google.zxing.common.GlobalHistogramBinarizer;

/**
 * Picks one black point for a row, or for the whole image, from a histogram of its luminance.
 */
public final class HistogramThresholder extends RowBinarizer {

    public static final byte[] EMPTY = new byte[0];

    public byte[] luminances;

    public int[] buckets;

    @Override
    public Binarizer binarizer() {
        return new GlobalHistogramBinarizer(source);
    }
}
