/*
 * Plain JUnit checks of how AxisRun places a LayoutElement along one axis from anchor links,
 * margins, wrap sizes, percentages, ratios and clamps. Helpers wire a child between a shared
 * parent's anchors, then resolve parent anchors or run groups by hand. assertPlaced checks the
 * resolved start, size and end together.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class LayoutWidgetBaseTest {
    private final LayoutElement parent = new LayoutElement();
    private final LayoutElement child = new LayoutElement();

    /**
     * Links the child's left and right to the parent's with the same margin and sets the
     * horizontal run's mode and behaviour.
     */
    private AxisRun between(int margin, int mode, int behavior) {
        child.parent = parent;
        child.left.target = parent.left;
        child.left.margin = margin;
        child.right.target = parent.right;
        child.right.margin = margin;
        AxisRun run = child.horizontalRun;
        run.dimensionMode = mode;
        run.behavior = behavior;
        return run;
    }

    /**
     * Builds an element constrained on all four sides with a width-to-height ratio of 2, using
     * behaviour 3 on both axes.
     */
    private LayoutElement ratio(int horizontalMode, int verticalMode) {
        LayoutElement element = new LayoutElement();
        element.dimensionRatio = 2;
        element.left.target = parent.left;
        element.right.target = parent.right;
        element.top.target = parent.top;
        element.bottom.target = parent.bottom;
        element.horizontalRun.dimensionMode = horizontalMode;
        element.horizontalRun.behavior = 3;
        element.verticalRun.dimensionMode = verticalMode;
        element.verticalRun.behavior = 3;
        return element;
    }

    /**
     * The end anchor must equal start plus size.
     */
    private void assertPlaced(AxisRun run, int start, int size) {
        assertEquals(start, run.startAnchor.value);
        assertEquals(size, run.runGroup.value);
        assertEquals(start + size, run.endAnchor.value);
    }

    @Test
    public void constraintsLinkTheRunsAndResolveThroughThem() {
        AxisRun run = between(8, 3, 0);
        // Links the run to the parent's anchors, so resolving those anchors pushes values into it.
        // It stays unresolved until both ends are known: 0+8=8 start and 200-8-8=184 size.
        run.applyConstraints();
        parent.horizontalRun.startAnchor.resolve(0);
        assertFalse(run.startAnchor.resolved);
        parent.horizontalRun.endAnchor.resolve(200);
        assertPlaced(run, 8, 184);

        LayoutElement below = new LayoutElement();
        below.top.target = child.bottom;
        below.top.margin = 10;
        below.baselineDistance = 5;
        AxisRun vertical = below.verticalRun;
        vertical.runGroup.wrapSize = 50;
        // The top sits 10 below the child's bottom with a wrap size of 50. Once that bottom
        // resolves at 100, the run gives start 110, end 160 and baseline 110+5=115.
        vertical.applyConstraints();
        vertical.resolveRun();
        child.verticalRun.endAnchor.resolve(100);
        assertPlaced(vertical, 110, 50);
        assertEquals(115, vertical.baseline.value);
    }

    @Test
    public void sizeResolvesByBehaviourAndIsPlacedByBias() {
        AxisRun run = between(8, 3, 1);
        run.runGroup.wrapSize = 100;
        parent.horizontalRun.startAnchor.resolve(0);
        parent.horizontalRun.endAnchor.resolve(200);
        // Behaviour 1 takes the wrap size of 100 and centres it in the 8..192 space:
        // (184-100)/2=42, so the start is 8+42=50.
        run.resolveBetween(child.left, child.right, 0);
        assertPlaced(run, 50, 100);

        LayoutElement wide = new LayoutElement();
        wide.percentWidth = 0.25f;
        wide.parent = parent;
        wide.left.target = parent.left;
        wide.right.target = parent.right;
        wide.horizontalRun.dimensionMode = 3;
        wide.horizontalRun.behavior = 2;
        // A 0.25 share of the parent's 401 gives 100 once truncated, which is centred in 0..200 at
        // 50.
        parent.horizontalRun.runGroup.resolve(401);
        wide.horizontalRun.resolveBetween(wide.left, wide.right, 0);
        assertPlaced(wide.horizontalRun, 50, 100);

        parent.verticalRun.startAnchor.resolve(0);
        parent.verticalRun.endAnchor.resolve(400);
        LayoutElement wider = ratio(3, 1);
        wider.verticalRun.runGroup.resolve(60);
        // The width comes from the height: 60×2=120, centred in 0..200 at (200-120)/2=40.
        wider.horizontalRun.resolveBetween(wider.left, wider.right, 0);
        assertPlaced(wider.horizontalRun, 40, 120);
        LayoutElement taller = ratio(1, 3);
        taller.horizontalRun.runGroup.resolve(100);
        // The height comes from the width: 100/2=50, centred in 0..400 at (400-50)/2=175; the last
        // argument 1 selects the vertical axis.
        taller.verticalRun.resolveBetween(taller.top, taller.bottom, 1);
        assertPlaced(taller.verticalRun, 175, 50);
        LayoutElement both = ratio(3, 3);
        both.verticalRun.runGroup.resolve(60);
        both.horizontalRun.resolveBetween(both.left, both.right, 0);
        // With both axes in mode 3, neither supplies a size, so the width stays unresolved even
        // after the height is known.
        assertFalse(both.horizontalRun.runGroup.resolved);
    }

    @Test
    public void bothEndsOnOneAnchorCentreTheSize() {
        AxisRun run = between(8, 1, 0);
        // Both ends now target the same anchor at 100, so the size 40 is centred on it, giving
        // 80..120.
        child.right.target = parent.left;
        run.runGroup.resolve(40);
        parent.horizontalRun.startAnchor.resolve(100);
        run.resolveBetween(child.left, child.right, 0);
        assertPlaced(run, 80, 40);
    }

    @Test
    public void clampKeepsSizesWithinTheMatchBoundsOfEachAxis() {
        child.matchMinWidth = 50;
        child.matchMaxWidth = 300;
        child.matchMaxHeight = 80;
        AxisRun run = child.horizontalRun;
        // Axis 0 uses the width bounds: 20 rises to 50, 400 drops to 300 and 120 is kept.
        assertEquals(50, run.clampSize(20, 0));
        assertEquals(300, run.clampSize(400, 0));
        assertEquals(120, run.clampSize(120, 0));
        // Axis 1 uses the height bounds: 120 is capped at 80, and 5 is kept because matchMinHeight
        // is left at its default.
        assertEquals(80, run.clampSize(120, 1));
        assertEquals(5, run.clampSize(5, 1));
    }
}
