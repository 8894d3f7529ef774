package app.core;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Base for readers that decode a code from single rows of a binarized image.
 */
public abstract class OneDimensionalCodeReader implements CodeReader {

    public abstract ScanResult decodeRow(int rowNumber, BitRow row, Map hints) throws RowChecksumException, RowFormatException, PatternNotFoundException;

    /**
     * Returns the summed deviation divided by the total width. Returns infinity when there are
     * fewer pixels than pattern modules, or when any run strays too far. For example, counters
     * {2,4} against pattern {1,2} give unit 2 and variance 0.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // This check also keeps the unit width at 1 or more.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float f = total;
        float f2 = f / patternLength;
        float f3 = maxIndividualVariance * f2;
        float f4 = 0.0f;
        for (int i6 = 0; i6 < length; i6++) {
            float f5 = counters[i6];
            float f6 = pattern[i6] * f2;
            float variance = f5 > f6 ? f5 - f6 : f6 - f5;
            if (variance > f3) {
                return Float.POSITIVE_INFINITY;
            }
            f4 += variance;
        }
        return f4 / f;
    }

    /**
     * Records the lengths of alternating colour runs from start. It succeeds when every counter is
     * filled, or when the row ends during the last one.
     */
    public static void recordPattern(int start, BitRow row, int[] counters) throws PatternNotFoundException {
        int length = counters.length;
        Arrays.fill(counters, 0, length, 0);
        int i = row.size;
        if (start >= i) {
            throw PatternNotFoundException.INSTANCE;
        }
        // The opposite colour is taken first, so the first pixel counts toward counters[0].
        boolean z = !row.get(start);
        int i2 = 0;
        for (; start < i; start++) {
            if (row.get(start) != z) {
                counters[i2]++;
            } else {
                i2++;
                if (i2 == length) {
                    break;
                }
                counters[i2] = 1;
                z = !z;
            }
        }
        if (i2 == length || (i2 == length - 1 && start == i)) {
            return;
        }
        throw PatternNotFoundException.INSTANCE;
    }

    public static void recordPatternInReverse(int start, BitRow row, int[] counters) throws PatternNotFoundException {
        int length = counters.length;
        boolean last = row.get(start);
        // Walks back over as many colour changes as there are counters
        while (start > 0 && length >= 0) {
            start--;
            if (row.get(start) != last) {
                length--;
                last = !last;
            }
        }
        // Reaching the left edge before enough colour changes means the pattern cannot fit.
        if (length >= 0) {
            throw PatternNotFoundException.INSTANCE;
        }
        recordPattern(start + 1, row, counters);
    }

    @Override
    public ScanResult decode(BitmapImage binaryBitmap) throws PatternNotFoundException {
        ImageSource source = (ImageSource) ((RowBinarizer) binaryBitmap.binarizer).source;
        int i = source.width;
        BitRow row = new BitRow(i);
        int i2 = source.height;
        // The row step is 1/32 of the height and at least 1. For example, height 320 gives a step
        // of 10.
        int max = Math.max(1, i2 >> 5);
        int i3 = i2 / 2;
        Map map = null;
        int next;
        // Rows are tried from the middle outwards, alternating below and above
        for (int i4 = 0; i4 < 15; i4 = next) {
            next = i4 + 1;
            // At most 15 rows are tried: the middle, then -1, +1, -2 and +2 steps. The loop stops
            // at the first row outside the image.
            int offset = next / 2;
            if ((i4 & 1) != 0) {
                offset = -offset;
            }
            int i7 = offset * max + i3;
            if (i7 < 0 || i7 >= i2) {
                break;
            }
            try {
                row = binaryBitmap.getRow(row, i7);
            } catch (PatternNotFoundException unused) {
                continue;
            }
            for (int i8 = 0; i8 < 2; i8++) {
                if (i8 == 1) {
                    row.reverse();
                    if (map != null && map.containsKey(HintKey.NEED_RESULT_POINT_CALLBACK)) {
                        EnumMap hintsCopy = new EnumMap<>(HintKey.class);
                        hintsCopy.putAll(map);
                        hintsCopy.remove(HintKey.NEED_RESULT_POINT_CALLBACK);
                        map = hintsCopy;
                    }
                }
                try {
                    ScanResult decodeRow = decodeRow(i7, row, map);
                    if (i8 == 1) {
                        decodeRow.putMetadata(MetadataKey.ORIENTATION, 180);
                        ImagePoint[] points = decodeRow.points;
                        if (points != null) {
                            // A reversed decode mirrors x as width - x - 1. For example, width 100
                            // and x 10 give 89.
                            float width = i;
                            ImagePoint first = points[0];
                            points[0] = new ImagePoint(width - first.x - 1.0f, first.y);
                            ImagePoint second = points[1];
                            points[1] = new ImagePoint(width - second.x - 1.0f, second.y);
                        }
                    }
                    return decodeRow;
                } catch (DecodeException unused) {
                    // The second attempt reads the row reversed
                }
            }
        }
        throw PatternNotFoundException.INSTANCE;
    }
}
