/*
 * An immutable point in image coordinates, held as two floats.
 */
package app.core;

public final class ImagePoint {

    public final float x;

    public final float y;

    public ImagePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
