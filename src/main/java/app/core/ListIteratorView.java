/*
 * A read-only ListIterator over a list, starting at a given index; add and set always throw
 * UnsupportedOperationException. The cursor sits between elements: next returns the element at the
 * cursor and then advances, while previous steps back and then returns that element.
 */
package app.core;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListIteratorView extends IteratorBase implements ListIterator {

    public final List list;

    /**
     * The size is fixed at construction, so hasNext does not see elements added to or removed from
     * the list afterwards.
     */
    public final int size;

    public int cursor;

    public ListIteratorView(List source, int index) {
        super(0);
        int size = source.size();
        // index may equal size, which places the cursor after the last element. Example: size 3
        // and index 3 give hasNext false, and previous returns element 2.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Messages.indexOutOfRange(index, size, "index"));
        }
        this.size = size;
        this.cursor = index;
        this.list = source;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor;
        this.cursor = i + 1;
        return getItem(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor - 1;
        this.cursor = i;
        return getItem(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
