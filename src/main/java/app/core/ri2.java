package app.core;

import java.util.List;
import java.util.RandomAccess;

/** The values of one key of a multi-valued map, as a list with random access. */
public final class ri2 extends bj2 implements RandomAccess {
    public ri2(nj2 owner, Object key, List values, bj2 ancestor) {
        super(owner, key, values, ancestor);
    }
}
