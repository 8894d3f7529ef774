package app.core;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of an image that the barcode readers binarize.
 */
public abstract class ImageSource extends LuminanceSource {

    public final int width;

    public final int height;

    /** The image itself, when it comes from a bitmap. */
    public Bitmap bitmap;

    protected ImageSource(int width, int height) {
        super(width, height);
        this.width = width;
        this.height = height;
    }

    /** The latest image as a frame, held until the frame is closed. */
    public Frame acquire() {
        return new Frame(this);
    }
}
