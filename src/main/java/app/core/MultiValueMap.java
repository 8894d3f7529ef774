package app.core;

import java.util.Collection;
import java.util.HashMap;

/** A map from each key to the collection of its values. */
public final class MultiValueMap {
    public final HashMap<Object, Collection> map = new HashMap<>();

    /** The keys, as they are now. */
    public KeyList keys() {
        return new KeyList(map.keySet());
    }
}
