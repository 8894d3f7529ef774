package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;

/**
 * An image as its binarizer sees it, read a row at a time or whole.
 */
public class BitmapImage {

    public final RowBinarizer binarizer;

    private BinaryBitmap bitmap;

    public BitmapImage(RowBinarizer binarizer) {
        this.binarizer = binarizer;
    }

    public BinaryBitmap bitmap() {
        if (bitmap == null) {
            bitmap = new BinaryBitmap(binarizer.binarizer());
        }
        return bitmap;
    }

    public BitRow getRow(BitRow row, int y) throws PatternNotFoundException {
        try {
            bitmap().getBlackRow(y, row.bits);
        } catch (NotFoundException e) {
            throw PatternNotFoundException.INSTANCE;
        }
        return row;
    }
}
