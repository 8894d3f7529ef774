package app.core;

import java.util.ArrayList;
import java.util.Collection;

/** The keys of a multi-valued map. */
public final class pi2 extends ArrayList<Object> {
    public pi2(Collection<?> keys) {
        super(keys);
    }
}
