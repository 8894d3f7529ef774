package app.core;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

/**
 * Tries each of its readers on an image and returns the first code that one of them decodes.
 */
public final class BarcodeReader {

    public FormatReader[] readers;

    public BarcodeReader(int flags) {
    }

    public void initReaders() {
        readers = new FormatReader[]{new LinearReader(), new MatrixReader(new QRCodeReader()),
                new MatrixReader(new DataMatrixReader()), new MatrixReader(new AztecReader()),
                new MatrixReader(new PDF417Reader())};
    }

    public ScanResult decode(BitmapImage image) throws BarcodeNotFoundException {
        for (FormatReader reader : readers) {
            try {
                return reader.decode(image);
            } catch (DecodeException e) {
                // The next reader may know the code.
            }
        }
        throw PatternNotFoundException.INSTANCE;
    }

    // Reads one-dimensional codes row by row, each row through ZXing's one-dimensional readers.
    static final class LinearReader extends OneDimensionalCodeReader {

        @Override
        public ScanResult decodeRow(int rowNumber, BitRow row, Map hints) throws PatternNotFoundException {
            try {
                return ScanResult.of(new MultiFormatOneDReader(null).decodeRow(rowNumber, row.bits, null));
            } catch (NotFoundException e) {
                throw PatternNotFoundException.INSTANCE;
            }
        }
    }

    // Reads a two-dimensional code from the whole image through a ZXing reader.
    static final class MatrixReader implements FormatReader {

        private final Reader reader;

        MatrixReader(Reader reader) {
            this.reader = reader;
        }

        @Override
        public ScanResult decode(BitmapImage image) throws DecodeException {
            try {
                return ScanResult.of(reader.decode(image.bitmap()));
            } catch (NotFoundException e) {
                throw PatternNotFoundException.INSTANCE;
            } catch (ChecksumException e) {
                throw new RowChecksumException();
            } catch (FormatException e) {
                throw new RowFormatException();
            }
        }
    }
}
