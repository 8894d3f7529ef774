/*
 * Tests OneDimensionalCodeReader's row-scanning decode and its static run helpers. RowLog logs
 * each row that decode passes to decodeRow and reads only mirrored ones, so one log shows both the
 * scanning order and how results from a mirrored row are mapped back. halves binarizes a
 * half-white, half-black image so every row looks the same. row builds BitRow inputs from '0'/'1'
 * strings.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneDimensionalCodeReaderTest {

    /** Records each row it is given; reads only a row that starts black (the binarizer leaves the edge pixels white), which here is a reversed one. */
    static final class RowLog extends OneDimensionalCodeReader {
        /**
         * Row numbers in the order tried, with "r" added when pixel 1 is black, which marks a
         * mirrored try.
         */
        final List<String> rows = new ArrayList<>();
        final boolean reads;

        RowLog(boolean reads) {
            this.reads = reads;
        }

        @Override
        public ScanResult decodeRow(int rowNumber, BitRow row, Map hints) throws PatternNotFoundException {
            rows.add(rowNumber + (row.get(1) ? "r" : ""));
            if (!reads || !row.get(1)) {
                throw PatternNotFoundException.INSTANCE;
            }
            return new ScanResult("row " + rowNumber, new ImagePoint[]{new ImagePoint(10, rowNumber), new ImagePoint(20, rowNumber)});
        }
    }

    // White on the left half and black on the right, in every row.
    static BitmapImage halves(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // For width 100, columns 0 to 49 are opaque white and 50 to 99 are opaque black.
            pixels[i] = i % width < width / 2 ? 0xFFFFFFFF : 0xFF000000;
        }
        HistogramThresholder thresholder = new HistogramThresholder();
        thresholder.source = new PixelSource(width, height, pixels);
        return new BitmapImage(thresholder);
    }

    @Test
    public void decodeTriesRowsFromTheMiddleOutThenReversed() throws Exception {
        RowLog tall = new RowLog(false);
        try {
            tall.decode(halves(100, 320));
            fail();
        } catch (PatternNotFoundException expected) {
            // The expected log is 15 rows 10 apart, alternating below and above the middle row
            // 160, each tried forward and then mirrored.
            assertEquals(30, tall.rows.size());
            assertEquals(List.of("160", "160r", "150", "150r", "170", "170r"), tall.rows.subList(0, 6));
            assertEquals(List.of("90", "90r", "230", "230r"), tall.rows.subList(26, 30));
        }
        RowLog small = new RowLog(false);
        try {
            small.decode(halves(100, 8));
            fail();
        } catch (PatternNotFoundException expected) {
            // At height 8 the step is 1, so all eight rows are tried, starting from 4.
            assertEquals(List.of("4", "3", "5", "2", "6", "1", "7", "0"), small.rows.stream().filter(r -> !r.endsWith("r")).toList());
        }
        RowLog reader = new RowLog(true);
        ScanResult result = reader.decode(halves(100, 320));
        // Forward row 160 fails and its mirrored try reads. The x values come back as 99 - x, so
        // 10 becomes 89 and 20 becomes 79.
        assertEquals("row 160", result.text);
        assertEquals(180, result.metadata.get(MetadataKey.ORIENTATION));
        assertEquals(89f, result.points[0].x, 0f);
        assertEquals(79f, result.points[1].x, 0f);
        assertEquals(160f, result.points[1].y, 0f);
    }

    static BitRow row(String bits) {
        BitRow row = new BitRow(bits.length());
        for (int i = 0; i < bits.length(); i++) {
            if (bits.charAt(i) == '1') {
                row.bits.set(i);
            }
        }
        return row;
    }

    @Test
    public void patternMatchVarianceWeighsTheRunsAgainstThePattern() {
        // {2,4} matches {1,2} exactly at 2 pixels per unit. {3,4} at 3.5 per unit deviates 0.5 +
        // 0.5 over 7 pixels. {1,1} has fewer pixels than the 4 units of {2,2}. In {1,5} the run of
        // 1 is 2 off a unit of 3.
        assertEquals(0f, OneDimensionalCodeReader.patternMatchVariance(new int[]{2, 4}, new int[]{1, 2}, 0.5f), 0f);
        assertEquals(1f / 7, OneDimensionalCodeReader.patternMatchVariance(new int[]{3, 4}, new int[]{1, 1}, 0.5f), 1e-6f);
        assertEquals(Float.POSITIVE_INFINITY, OneDimensionalCodeReader.patternMatchVariance(new int[]{1, 1}, new int[]{2, 2}, 0.5f), 0f);
        assertEquals(Float.POSITIVE_INFINITY, OneDimensionalCodeReader.patternMatchVariance(new int[]{1, 5}, new int[]{1, 1}, 0.5f), 0f);
    }

    @Test
    public void recordPatternCountsRunsForwardAndBack() throws Exception {
        int[] counters = new int[3];
        // White 2, black 3, white 2. Starting at 1 in the next row counts one less white and stops
        // before the final black pixel.
        OneDimensionalCodeReader.recordPattern(0, row("0011100"), counters);
        assertArrayEquals(new int[]{2, 3, 2}, counters);
        OneDimensionalCodeReader.recordPattern(1, row("00111001"), counters);
        assertArrayEquals(new int[]{1, 3, 2}, counters);
        // Both inputs fail: "0011111" ends after two of three runs, and start 1 in a one-pixel row
        // is already past the end.
        for (String bits : new String[]{"0011111", "0"}) {
            try {
                OneDimensionalCodeReader.recordPattern(bits.length() == 1 ? 1 : 0, row(bits), counters);
                fail(bits);
            } catch (PatternNotFoundException expected) {
            }
        }
        int[] two = new int[2];
        // Going back from 8, the two runs behind it are white 4–5 and black 6–7. From 2 only one
        // run lies behind.
        OneDimensionalCodeReader.recordPatternInReverse(8, row("0011001100"), two);
        assertArrayEquals(new int[]{2, 2}, two);
        try {
            OneDimensionalCodeReader.recordPatternInReverse(2, row("0011001100"), two);
            fail();
        } catch (PatternNotFoundException expected) {
        }
    }

    @Test
    public void bitRunTableHoldsTheRunRatiosOfEachSymbol() {
        assertEquals(2787, BitRunTable.TABLE.length);
        // The row is cloned so the scaling leaves the shared table alone. Multiplied by 17, the
        // fractions become whole module widths.
        float[] first = BitRunTable.TABLE[0].clone();
        for (int i = 0; i < 8; i++) {
            first[i] *= 17;
        }
        assertArrayEquals(new float[]{1, 6, 1, 2, 1, 1, 4, 1}, first, 1e-5f);
        for (float[] runs : BitRunTable.TABLE) {
            float sum = 0;
            for (float run : runs) {
                sum += run;
            }
            assertEquals(1f, sum, 1e-5f);
        }
    }
}
