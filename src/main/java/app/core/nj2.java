package app.core;

import java.util.Collection;
import java.util.HashMap;

/** A map from each key to the collection of its values. */
public final class nj2 {
    public final HashMap<Object, Collection> c = new HashMap<>();

    /** The keys, as they are now. */
    public pi2 b() {
        return new pi2(c.keySet());
    }
}
