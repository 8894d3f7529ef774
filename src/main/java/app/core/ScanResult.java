/*
 * Turns a ZXing Result into this form. The of method keeps the text and copies each result point's
 * x and y into an ImagePoint, in the same order, so an empty point array gives an empty points
 * array. The metadata map starts empty and fills only through putMetadata, where a repeated key
 * replaces the earlier value.
 */
package app.core;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.EnumMap;
import java.util.Map;

/**
 * A decoded code: its text, the points it was found at and what else the reader learnt.
 */
public final class ScanResult {

    public final String text;

    public final ImagePoint[] points;

    public final Map<MetadataKey, Object> metadata = new EnumMap<>(MetadataKey.class);

    public ScanResult(String text, ImagePoint[] points) {
        this.text = text;
        this.points = points;
    }

    public static ScanResult of(Result result) {
        ResultPoint[] found = result.getResultPoints();
        ImagePoint[] points = new ImagePoint[found.length];
        for (int i = 0; i < found.length; i++) {
            points[i] = new ImagePoint(found[i].getX(), found[i].getY());
        }
        return new ScanResult(result.getText(), points);
    }

    public void putMetadata(MetadataKey key, Object value) {
        metadata.put(key, value);
    }
}
