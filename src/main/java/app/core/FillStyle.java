/*
 * The fill kind of DrawingStyle, shared through its single INSTANCE.
 */
package app.core;

public final class FillStyle extends DrawingStyle {
    public static final FillStyle INSTANCE = new FillStyle();
}
