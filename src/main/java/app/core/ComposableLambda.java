/*
 * invoke brackets the block between enterGroup(key) and exitGroup, so the Composer records key in
 * its groups and its depth returns to its prior value once the block returns normally.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A composable block: invoke(composer, changed) runs it inside a group with its key. */
public final class ComposableLambda implements Function2 {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public ComposableLambda(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Composer) composer).enterGroup(this.key);
        ((Function2) this.block).invoke(composer, changed);
        ((Composer) composer).exitGroup(false);
        // The block's own result is dropped, so callers always get Unit.
        return Unit.INSTANCE;
    }
}
