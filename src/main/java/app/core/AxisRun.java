package app.core;

/**
 * The run of a layout element along one axis: orientation 0 is horizontal, 1 vertical.
 */
public final class AxisRun extends LayoutWidgetBase {
    public final int orientation;
    public final AnchorNode baseline = new AnchorNode(this);

    public AxisRun(LayoutElement element, int orientation) {
        super(element);
        this.orientation = orientation;
    }

    private Attachment start() {
        return this.orientation == 0 ? this.container.left : this.container.top;
    }

    private Attachment end() {
        return this.orientation == 0 ? this.container.right : this.container.bottom;
    }

    /**
     * Attached on both sides, the run is resolved between its targets; on one side, the anchor
     * there follows its target and the other follows it at the run's size.
     */
    @Override
    public void applyConstraints() {
        Attachment start = start();
        Attachment end = end();
        AnchorNode startTarget = resolveTargetAnchor(start, this.orientation);
        AnchorNode endTarget = resolveTargetAnchor(end, this.orientation);
        if (startTarget != null && endTarget != null) {
            startTarget.dependents.add(this);
            endTarget.dependents.add(this);
            this.runGroup.dependents.add(this);
        } else if (startTarget != null) {
            connectAnchors(this.startAnchor, startTarget, start.margin());
            addDependency(this.endAnchor, this.startAnchor, 1, this.runGroup);
        } else if (endTarget != null) {
            connectAnchors(this.endAnchor, endTarget, -end.margin());
            addDependency(this.startAnchor, this.endAnchor, -1, this.runGroup);
        }
        if (this.orientation == 1) {
            connectAnchors(this.baseline, this.startAnchor, this.container.baselineDistance);
        }
    }

    @Override
    public void update(NodeObserver node) {
        Attachment start = start();
        Attachment end = end();
        if (start.target != null && end.target != null) {
            resolveBetween(start, end, this.orientation);
        }
    }

    /**
     * A size that does not hang on the constraints is the size that the content asks for.
     */
    @Override
    public void resolveRun() {
        if (this.dimensionMode < 3) {
            this.runGroup.resolve(this.runGroup.wrapSize);
        }
    }

    @Override
    public void measure() {
        this.resolved = this.startAnchor.resolved && this.endAnchor.resolved;
        if (this.resolved) {
            this.startPosition = this.startAnchor.value;
        }
    }

    @Override
    public boolean canResolve() {
        return this.runGroup.resolved || this.dimensionMode != 3;
    }
}
