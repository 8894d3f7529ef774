/*
 * Wraps a new Android ImageReader, built from the given size, pixel format and image limit, in an
 * ImageReaderHandle.
 */
package app.core;

import android.media.ImageReader;

public abstract class ImageReaders {
    public static ImageReaderSource instance;

    public static ImageReaderHandle createImageReader(int width, int height, int format, int maxImages) {
        return new ImageReaderHandle(ImageReader.newInstance(width, height, format, maxImages));
    }
}
