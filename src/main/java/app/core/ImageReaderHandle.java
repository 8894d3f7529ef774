/*
 * Holds an Android ImageReader in an immutable final field.
 */
package app.core;

import android.media.ImageReader;

public final class ImageReaderHandle {
    public final ImageReader reader;

    public ImageReaderHandle(ImageReader reader) {
        this.reader = reader;
    }
}
