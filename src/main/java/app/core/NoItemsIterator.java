/*
 * Shared empty iterator: hasNext is always false and next always throws NoSuchElementException, so
 * one instance can serve every caller.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The iterator over no items. */
public final class NoItemsIterator implements Iterator {
    public static final NoItemsIterator INSTANCE = new NoItemsIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
