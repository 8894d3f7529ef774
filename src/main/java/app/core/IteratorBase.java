package app.core;

import java.util.Iterator;

/** Base of the read-only iterators: remove is unsupported. */
public abstract class IteratorBase implements Iterator {
    public final int kind;

    public IteratorBase(int kind) {
        this.kind = kind;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
