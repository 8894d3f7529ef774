/*
 * An operation spec whose execute passes the applier's current node and argument 0 to the
 * two-argument function in argument 1; argumentName calls these slots "value" and "block" and
 * defers other indices to the superclass.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class BlockArgumentSpec extends OperationSpec {

    public static final BlockArgumentSpec INSTANCE = new BlockArgumentSpec(0, 2, 1);

    @Override
    public final void execute(OperationArgs valueParams, NodeApplier context, SlotEditor argument, ChangeTracker foldable) {
        Object value = valueParams.getArg(0);
        ((Function2) valueParams.getArg(1)).invoke(context.current, value);
    }

    @Override
    public final String argumentName(int index) {
        return ArgIndex.same(index, 0) ? "value" : ArgIndex.same(index, 1) ? "block" : super.argumentName(index);
    }

    public BlockArgumentSpec(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
