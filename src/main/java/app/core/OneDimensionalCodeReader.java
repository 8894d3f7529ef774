/*
 * Base for one-dimensional barcode readers: decode samples rows of a binarized image and passes
 * each to the subclass's decodeRow, first as read and then reversed. The static helpers turn a
 * stretch of a row into run lengths of alternating colour and score how closely those runs match a
 * pattern of module widths.
 */
package app.core;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public abstract class OneDimensionalCodeReader implements CodeReader {

    public abstract ScanResult decodeRow(int rowNumber, BitRow row, Map hints) throws RowChecksumException, RowFormatException, PatternNotFoundException;

    /**
     * Scales the pattern to the counted width and returns the mean absolute difference per pixel.
     * It returns infinity when there are fewer pixels than modules, or when any run differs by
     * more than maxIndividualVariance units. Example: counters [3,4,1] and pattern [1,2,1] give
     * total 8, unit 2 and differences 1, 0, 1, so the result is 2/8 = 0.25 when 1 is within the
     * limit.
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitWidth = (float) total / patternLength;
        float maxVariance = maxIndividualVariance * unitWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            float counter = counters[i];
            float scaledPattern = pattern[i] * unitWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    /**
     * Fills counters with the lengths of consecutive same-colour runs from start, the first
     * counter covering the colour at start. Example with three counters and bits 1 1 0 1 1 1 0:
     * counters become [2,1,3] and the scan stops at the final 0.
     */
    public static void recordPattern(int start, BitRow row, int[] counters) throws PatternNotFoundException {
        int length = counters.length;
        Arrays.fill(counters, 0, length, 0);
        int end = row.size;
        if (start >= end) {
            throw PatternNotFoundException.INSTANCE;
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        for (; start < end; start++) {
            if (row.get(start) != isWhite) {
                counters[counterPosition]++;
            } else {
                counterPosition++;
                if (counterPosition == length) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Succeeds when every counter is filled and the next colour change was seen, or when the
        // last counter was still counting as the row ended; anything shorter throws.
        if (counterPosition == length || (counterPosition == length - 1 && start == end)) {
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
        // The loop ends after counters.length + 1 colour changes. start + 1 is then the first
        // pixel of the counters.length runs just before the run that held the original start;
        // running out of pixels before that many changes throws.
        if (length >= 0) {
            throw PatternNotFoundException.INSTANCE;
        }
        recordPattern(start + 1, row, counters);
    }

    @Override
    public ScanResult decode(BitmapImage binaryBitmap) throws PatternNotFoundException {
        ImageSource source = binaryBitmap.binarizer.source;
        int width = source.width;
        BitRow row = new BitRow(width);
        int height = source.height;
        // Rows are spaced by one thirty-second of the height, at least 1, and at most 15 rows are
        // tried. Example: height 480 gives step 15 and rows 240, 225, 255, 210, 270 and so on; the
        // scan stops at the first row outside the image.
        int rowStep = Math.max(1, height >> 5);
        int middle = height / 2;
        Map hints = null;
        int next;
        // Rows are tried from the middle outwards, alternating below and above
        for (int i = 0; i < 15; i = next) {
            next = i + 1;
            int offset = next / 2;
            if ((i & 1) != 0) {
                offset = -offset;
            }
            int rowNumber = offset * rowStep + middle;
            if (rowNumber < 0 || rowNumber >= height) {
                break;
            }
            try {
                row = binaryBitmap.getRow(row, rowNumber);
            } catch (PatternNotFoundException unused) {
                continue;
            }
            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) {
                    row.reverse();
                    // The reversed attempt uses a copy of hints without
                    // NEED_RESULT_POINT_CALLBACK, leaving the caller's map unchanged.
                    if (hints != null && hints.containsKey(HintKey.NEED_RESULT_POINT_CALLBACK)) {
                        EnumMap hintsCopy = new EnumMap<>(HintKey.class);
                        hintsCopy.putAll(hints);
                        hintsCopy.remove(HintKey.NEED_RESULT_POINT_CALLBACK);
                        hints = hintsCopy;
                    }
                }
                try {
                    ScanResult result = decodeRow(rowNumber, row, hints);
                    if (attempt == 1) {
                        // A hit on the reversed row is reported as rotated 180 degrees, and its
                        // first two points are mirrored back to unreversed x coordinates, with x
                        // becoming width − x − 1.
                        result.putMetadata(MetadataKey.ORIENTATION, 180);
                        ImagePoint[] points = result.points;
                        if (points != null) {
                            ImagePoint first = points[0];
                            points[0] = new ImagePoint(width - first.x - 1.0f, first.y);
                            ImagePoint second = points[1];
                            points[1] = new ImagePoint(width - second.x - 1.0f, second.y);
                        }
                    }
                    return result;
                } catch (DecodeException unused) {
                    // The second attempt reads the row reversed
                }
            }
        }
        throw PatternNotFoundException.INSTANCE;
    }
}
