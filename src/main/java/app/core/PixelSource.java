/*
 * Adapts ARGB pixels to ImageSource by letting ZXing's RGBLuminanceSource compute the luminance
 * once, when constructed. getRow and getMatrix pass its answers straight through, so the pixel
 * array must hold width times height values.
 */
package app.core;

import com.google.zxing.RGBLuminanceSource;

/**
 * The luminance of ARGB pixels, row by row.
 */
public final class PixelSource extends ImageSource {

    private final RGBLuminanceSource luminance;

    public PixelSource(int width, int height, int[] pixels) {
        super(width, height);
        this.luminance = new RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return luminance.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return luminance.getMatrix();
    }
}
