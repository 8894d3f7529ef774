/*
 * Holds one constraint-layout element's state: five side attachments and two axis runs, each
 * created pointing back at this element, plus position, size, limits, bias and ratio fields; only
 * the size getters compute anything.
 */
package app.core;

import android.view.View;

/**
 * An element of a constraint layout: its sides, size, bounds and a run per axis.
 */
public class LayoutElement {
    public LayoutElement parent;
    public final Attachment left = new Attachment(this, Attachment.Kind.LEFT);
    public final Attachment top = new Attachment(this, Attachment.Kind.TOP);
    public final Attachment right = new Attachment(this, Attachment.Kind.RIGHT);
    public final Attachment bottom = new Attachment(this, Attachment.Kind.BOTTOM);
    public final Attachment baseline = new Attachment(this, Attachment.Kind.BASELINE);
    /**
     * The axis index is 0 for horizontal and 1 for vertical.
     */
    public final AxisRun horizontalRun = new AxisRun(this, 0);
    public final AxisRun verticalRun = new AxisRun(this, 1);
    // Per axis: 1 fixed, 2 wrap content, 3 match constraints, 4 match parent.
    public final int[] dimensionBehaviors = {1, 1};
    public int horizontalResolution = -1, verticalResolution = -1;
    public int x, y, width, height, minWidth, minHeight, baselineDistance, visibility;
    public int matchMinWidth, matchMaxWidth, matchMinHeight, matchMaxHeight;
    public float percentWidth = 1.0f, percentHeight = 1.0f, dimensionRatio;
    public float horizontalBias = 0.5f, verticalBias = 0.5f;

    /**
     * A GONE element reports zero whatever width holds; for example, width 120 with visibility
     * GONE gives 0, and any other visibility gives 120.
     */
    public int getWidth() {
        return this.visibility == View.GONE ? 0 : this.width;
    }

    public int getHeight() {
        return this.visibility == View.GONE ? 0 : this.height;
    }
}
