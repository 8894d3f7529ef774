/*
 * Bundles the family, weight and style that together pick one font face.
 */
package app.core;

public final class FontRequest {
    public final FontFamily family;
    public final FontWeight weight;
    /** 0 upright, 1 italic. */
    public final int style;

    public FontRequest(FontFamily family, FontWeight weight, int style) {
        this.family = family;
        this.weight = weight;
        this.style = style;
    }
}
