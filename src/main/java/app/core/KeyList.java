package app.core;

import java.util.ArrayList;
import java.util.Collection;

/** The keys of a multi-valued map. */
public final class KeyList extends ArrayList<Object> {
    public KeyList(Collection<?> keys) {
        super(keys);
    }
}
