/*
 * A barcode reader that decodes a bitmap image into a ScanResult or throws DecodeException.
 */
package app.core;

public interface FormatReader {

    ScanResult decode(BitmapImage image) throws DecodeException;
}
