/*
 * Checks AppHelpers.decodeBarcode on pixel arrays rendered from ZXing encoders; decode records
 * each text callback and each error callback in calls, in order.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Renders the matrix row by row, with opaque black for set bits and opaque white otherwise;
     * mirrored reads each row from the right, flipping the image left to right.
     */
    static int[] pixels(BitMatrix matrix, boolean mirrored) {
        int width = matrix.getWidth();
        int[] pixels = new int[width * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(mirrored ? width - 1 - x : x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return pixels;
    }

    private void decode(int[] pixels, int width, int height) {
        new AppHelpers(0, false).decodeBarcode(pixels, width, height, text -> calls.add("text " + text), () -> calls.add("error"));
    }

    @Test
    public void decodeBarcodeReadsQrAndOneDimensionalCodes() throws Exception {
        // The encode sizes are requests only; decode is given the matrix's actual width and
        // height.
        BitMatrix qr = new QRCodeWriter().encode("hello qr", BarcodeFormat.QR_CODE, 120, 120);
        decode(pixels(qr, false), qr.getWidth(), qr.getHeight());
        BitMatrix linear = new Code128Writer().encode("CODE-128", BarcodeFormat.CODE_128, 240, 60);
        decode(pixels(linear, false), linear.getWidth(), linear.getHeight());
        // Mirrored, the code only reads on the reversed retry.
        decode(pixels(linear, true), linear.getWidth(), linear.getHeight());
        assertEquals(List.of("text hello qr", "text CODE-128", "text CODE-128"), calls);
    }

    /**
     * An all-white image calls neither callback. A 10-pixel array claimed as 100 by 100 calls the
     * error callback once and logs once under OSBARCZXingHelper.
     */
    @Test
    public void decodeBarcodeIsQuietWithoutACodeAndReportsOtherFailures() {
        int[] blank = new int[100 * 100];
        Arrays.fill(blank, 0xFFFFFFFF);
        decode(blank, 100, 100);
        assertTrue(calls.isEmpty());
        decode(new int[10], 100, 100);
        assertEquals(List.of("error"), calls);
        assertEquals(1, ShadowLog.getLogsForTag("OSBARCZXingHelper").size());
    }
}
