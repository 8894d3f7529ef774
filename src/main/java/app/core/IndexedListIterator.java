/*
 * A ListIterator over a List driven by a single cursor index; every move and edit goes straight to
 * the list's own index-based methods.
 */
package app.core;

import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.markers.KMutableListIterator;

public final class IndexedListIterator implements ListIterator, KMutableListIterator {

	public final List list;
	public int cursor;
	// The index of the element that next() or previous() returned last, which set and remove act on.
	public int last = -1;

	public IndexedListIterator(int i, List list) {
		this.list = list;
		this.cursor = i;
	}

	@Override
	public final void add(Object value) {
		// Inserts at the cursor and steps past the new element, so next() still returns the
		// element that was at the cursor before.
		this.list.add(this.cursor, value);
		this.cursor++;
	}

	@Override
	public final boolean hasNext() {
		return this.cursor < this.list.size();
	}

	@Override
	public final boolean hasPrevious() {
		return this.cursor > 0;
	}

	@Override
	public final Object next() {
		List list = this.list;
		int i = this.cursor;
		this.cursor = i + 1;
		this.last = i;
		return list.get(i);
	}

	@Override
	public final int nextIndex() {
		return this.cursor;
	}

	@Override
	public final Object previous() {
		int i = this.cursor - 1;
		this.cursor = i;
		this.last = i;
		return this.list.get(i);
	}

	@Override
	public final int previousIndex() {
		return this.cursor - 1;
	}

	@Override
	public final void remove() {
		// Deletes the element returned last; the cursor stands at its index afterwards.
		int i = this.last;
		this.cursor = i;
		this.list.remove(i);
	}

	@Override
	public final void set(Object value) {
		this.list.set(this.last, value);
	}

}
