/*
 * Lays out one element along one axis. Each run has start and end AnchorNodes and a SizeNode,
 * which it links to other runs' nodes through their targets and dependents lists. resolveAnchor
 * and resolveTargetAnchor map a constraint to the right node of the target element's horizontal or
 * vertical run. Once both constraint targets are resolved, resolveBetween fixes the run's size and
 * places its two anchors. Subclasses supply applyConstraints, resolveRun, measure and canResolve.
 */
package app.core;

public abstract class LayoutWidgetBase implements NodeObserver {
    public final AnchorNode endAnchor;
    public LayoutElement container;
    public int dimensionMode, behavior, startPosition = 0;
    public boolean resolved = false;
    public RunCluster layoutRun;
    public int strength = 1;
    public final AnchorNode startAnchor = new AnchorNode(this);
    public final SizeNode runGroup = new SizeNode(this);

    public LayoutWidgetBase(LayoutElement origin) {
        this.container = origin;
        this.endAnchor = new AnchorNode(this);
    }

    /**
     * Makes dependency target both direction and this run's size node, and registers it as a
     * dependent of direction and of property. group and property are stored as its margin factor
     * and margin source.
     */
    public final void addDependency(AnchorNode dependency, AnchorNode direction, int group, SizeNode property) {
        dependency.targets.add(direction);
        dependency.targets.add(this.runGroup);
        dependency.marginFactor = group;
        dependency.marginSource = property;
        direction.dependents.add(dependency);
        property.dependents.add(dependency);
    }

    /**
     * node follows target at an offset of margin.
     */
    public static void connectAnchors(AnchorNode node, AnchorNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependents.add(node);
    }

    /**
     * Kind indexes 1 to 5 map to the target owner's horizontal start, vertical start, horizontal
     * end, vertical end and vertical baseline. Any other kind, or a missing target, gives null.
     */
    public static AnchorNode resolveAnchor(Attachment anchor) {
        Attachment target = anchor.target;
        AnchorNode output = null;
        if (target == null) {
            return null;
        }
        int type = RuntimeSupport.typeIndex(target.kind);
        LayoutElement owner = target.owner;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 5) {
                            return null;
                        }
                        output = owner.verticalRun.baseline;
                    } else {
                        output = owner.verticalRun.endAnchor;
                    }
                } else {
                    output = owner.horizontalRun.endAnchor;
                }
            } else {
                output = owner.verticalRun.startAnchor;
            }
        } else {
            output = owner.horizontalRun.startAnchor;
        }
        return output;
    }

    /**
     * Orientation 0 picks the owner's horizontal run and any other value the vertical one. Kinds 1
     * and 2 give its start anchor, kinds 3 and 4 its end anchor, and anything else gives null.
     */
    public static AnchorNode resolveTargetAnchor(Attachment anchor, int orientation) {
        Attachment target = anchor.target;
        AnchorNode output = null;
        if (target == null) {
            return null;
        }
        LayoutElement owner = target.owner;
        LayoutWidgetBase run = orientation == 0 ? owner.horizontalRun : owner.verticalRun;
        int type = RuntimeSupport.typeIndex(target.kind);
        if (type != 1 && type != 2) {
            return (type == 3 || type == 4) ? run.endAnchor : output;
        }
        return run.startAnchor;
    }

    public abstract void applyConstraints();

    /**
     * Returns the run's size value once resolved, otherwise 0.
     */
    public long getResolvedStart() {
        SizeNode size = this.runGroup;
        if (size.resolved) {
            return (long) size.value;
        }
        return 0;
    }

    public abstract void resolveRun();

    public abstract void measure();

    public abstract boolean canResolve();

    /**
     * Orientation 0 uses the container's width limits and any other value its height limits. The
     * minimum is applied first, and the maximum only when it is positive, so the maximum wins when
     * they conflict. For example, size 50 with min 80 and max 60 gives max(80, 50) = 80, then
     * min(60, 80) = 60.
     */
    public final int clampSize(int size, int dimensionBehaviour) {
        int clamped;
        if (dimensionBehaviour == 0) {
            int limit = this.container.matchMaxWidth;
            clamped = Math.max(this.container.matchMinWidth, size);
            if (limit > 0) {
                clamped = Math.min(limit, clamped);
            }
            if (clamped == size) {
                return size;
            }
        } else {
            int limit = this.container.matchMaxHeight;
            clamped = Math.max(this.container.matchMinHeight, size);
            if (limit > 0) {
                clamped = Math.min(limit, clamped);
            }
            if (clamped == size) {
                return size;
            }
        }
        return clamped;
    }

    /**
     * Both constraints must have targets, because the anchors are dereferenced without a null
     * check. The method does nothing until both target anchors are resolved.
     */
    public final void resolveBetween(Attachment startConstraint, Attachment endConstraint, int orientation) {
        AnchorNode startAnchor = resolveAnchor(startConstraint);
        AnchorNode endAnchor = resolveAnchor(endConstraint);
        if (startAnchor.resolved && endAnchor.resolved) {
            // For example, targets at 0 and 200 with margins of 10 give startMargin 10, endMargin
            // 190 and targetSize 180.
            int startMargin = startConstraint.margin() + startAnchor.value;
            int endMargin = endAnchor.value - endConstraint.margin();
            int targetSize = endMargin - startMargin;
            SizeNode size = this.runGroup;
            // Resolve a still open size according to the sizing behavior
            if (!size.resolved && this.dimensionMode == 3) {
                switch (this.behavior) {
                    case 0:
                        size.resolve(clampSize(targetSize, orientation));
                        break;
                    case 1:
                        // The wrapped size is clamped but never exceeds the space between the
                        // margins.
                        size.resolve(Math.min(clampSize(size.wrapSize, orientation), targetSize));
                        break;
                    case 2: {
                        LayoutElement parentContainer = this.container.parent;
                        if (parentContainer != null) {
                            AnchorNode parentSize = (orientation == 0 ? parentContainer.horizontalRun : parentContainer.verticalRun).runGroup;
                            if (parentSize.resolved) {
                                float percent = orientation == 0 ? this.container.percentWidth : this.container.percentHeight;
                                // For example, a resolved parent size of 300 with percent 0.5
                                // gives 150.5, which truncates to 150 before clamping.
                                size.resolve(clampSize((int) (parentSize.value * percent + 0.5f), orientation));
                            }
                        }
                        break;
                    }
                    case 3: {
                        LayoutElement parentContainer = this.container;
                        LayoutWidgetBase mainGroup = parentContainer.horizontalRun;
                        LayoutWidgetBase crossGroup;
                        // When both axes use mode 3 with behavior 3, neither side can supply the
                        // other, so the size is left open.
                        if (mainGroup.dimensionMode != 3 || mainGroup.behavior != 3 || (crossGroup = parentContainer.verticalRun).dimensionMode != 3 || crossGroup.behavior != 3) {
                            LayoutWidgetBase sideGroup;
                            if (orientation == 0) {
                                sideGroup = parentContainer.verticalRun;
                            } else {
                                sideGroup = mainGroup;
                            }
                            AnchorNode sideSize = sideGroup.runGroup;
                            if (sideSize.resolved) {
                                float ratio = parentContainer.dimensionRatio;
                                // The size comes from the other axis. With ratio 2 and a resolved
                                // vertical size of 100, horizontal gives 200 and vertical gives
                                // 100 / 2 = 50.
                                size.resolve(orientation == 1 ? (int) (sideSize.value / ratio + 0.5f) : (int) (ratio * sideSize.value + 0.5f));
                            }
                        }
                        break;
                    }
                }
            }
            if (size.resolved) {
                int resolvedSize = size.value;
                // A size that exactly fills the space puts the anchors on the margins. Otherwise
                // the free space is split by the bias.
                if (resolvedSize == targetSize) {
                    this.startAnchor.resolve(startMargin);
                    this.endAnchor.resolve(endMargin);
                } else {
                    float bias = orientation == 0 ? this.container.horizontalBias : this.container.verticalBias;
                    // When both constraints point at the same anchor, margins are ignored and the
                    // run is centred on that point.
                    if (startAnchor == endAnchor) {
                        startMargin = startAnchor.value;
                        endMargin = endAnchor.value;
                        bias = 0.5f;
                    }
                    // For example, margins 10 and 190, size 100 and bias 0.5 give (80 * 0.5) +
                    // 10.5 = 50.5, so start 50 and end 150.
                    this.startAnchor.resolve((int) ((endMargin - startMargin - resolvedSize) * bias + (startMargin + 0.5f)));
                    this.endAnchor.resolve(this.startAnchor.value + size.value);
                }
            }
        }
    }
}
