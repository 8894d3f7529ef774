package app.core;

/** An operation on the node tree that takes its arguments from OperationArgs. */
public abstract class OperationSpec {
    public final int ints;
    public final int objects;
    public final int id;

    public OperationSpec(int ints, int objects, int id) {
        this.ints = ints;
        this.objects = objects;
        this.id = id;
    }

    public abstract void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, ChangeTracker changes);

    public String argumentName(int index) {
        return "Arg(" + index + ")";
    }
}
