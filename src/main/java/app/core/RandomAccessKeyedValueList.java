package app.core;

import java.util.List;
import java.util.RandomAccess;

/** The values of one key of a multi-valued map, as a list with random access. */
public final class RandomAccessKeyedValueList extends KeyedValueList implements RandomAccess {
    public RandomAccessKeyedValueList(MultiValueMap owner, Object key, List values, KeyedValueList ancestor) {
        super(owner, key, values, ancestor);
    }
}
