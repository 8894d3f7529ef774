/*
 * An immutable text shadow: packed colour and offset longs plus a blur radius; NONE sets all three
 * to zero.
 */
package app.core;

public final class TextShadow {
    public static final TextShadow NONE = new TextShadow(0L, 0L, 0.0f);

    /** As ColorConvert reads it. */
    public final long color;
    /** As Offsets reads it. */
    public final long offset;
    public final float blurRadius;

    public TextShadow(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }
}
