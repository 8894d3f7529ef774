/*
 * Read-only list view whose get and size go straight to the backing values list, so it shows later
 * changes to that list.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

/** The values of one key of a multi-valued map, as a list. */
public class KeyedValueList extends AbstractList {
    public final MultiValueMap owner;
    public final Object key;
    public final List values;
    public final KeyedValueList ancestor;

    public KeyedValueList(MultiValueMap owner, Object key, List values, KeyedValueList ancestor) {
        this.owner = owner;
        this.key = key;
        this.values = values;
        this.ancestor = ancestor;
    }

    /**
     * Out-of-range indexes throw from the backing list, not from this class.
     */
    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
