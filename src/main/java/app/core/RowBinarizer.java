package app.core;

import com.google.zxing.Binarizer;

/**
 * Turns the luminance of its source into black and white.
 */
public abstract class RowBinarizer {

    public ImageSource source;

    // The ZXing binarizer that does the work over source.
    public abstract Binarizer binarizer();
}
