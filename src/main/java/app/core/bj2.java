package app.core;

import java.util.AbstractList;
import java.util.List;

/** The values of one key of a multi-valued map, as a list. */
public class bj2 extends AbstractList {
    public final nj2 owner;
    public final Object key;
    public final List values;
    public final bj2 ancestor;

    public bj2(nj2 owner, Object key, List values, bj2 ancestor) {
        this.owner = owner;
        this.key = key;
        this.values = values;
        this.ancestor = ancestor;
    }

    @Override
    public Object get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
