package app.core;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of an image that the barcode readers binarize.
 */
public abstract class ImageSource extends LuminanceSource {

    public final int width;

    public final int height;

    protected ImageSource(int width, int height) {
        super(width, height);
        this.width = width;
        this.height = height;
    }
}
