package app.core;

import java.util.ArrayList;

/**
 * A position in a layout run. It follows its one anchor target at an offset: margin, or
 * marginFactor times the size of marginSource when that is set.
 */
public class AnchorNode implements NodeObserver {
    public final NodeObserver run;
    public final ArrayList<AnchorNode> targets = new ArrayList<>();
    public final ArrayList<NodeObserver> dependents = new ArrayList<>();
    public int margin, marginFactor = 1, value;
    public SizeNode marginSource;
    public boolean resolved;

    public AnchorNode(NodeObserver run) {
        this.run = run;
    }

    public void resolve(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (NodeObserver dependent : this.dependents) {
            dependent.update(this);
        }
    }

    @Override
    public void update(NodeObserver node) {
        AnchorNode target = null;
        for (AnchorNode t : this.targets) {
            if (!t.resolved) {
                return;
            }
            if (!(t instanceof SizeNode)) {
                target = t;
            }
        }
        if (target != null) {
            resolve(target.value + (this.marginSource == null ? this.margin : this.marginFactor * this.marginSource.value));
        }
    }
}
