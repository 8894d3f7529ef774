/*
 * A shared empty sequence: iteration yields nothing, and asking for a child at any index returns
 * this same instance.
 */
package app.core;

import java.util.Iterator;

public final class EmptyIterable implements ItemSequence, TrimmableSequence {

    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final ItemSequence getEmptyChild(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return NoItemsIterator.INSTANCE;
    }
}
