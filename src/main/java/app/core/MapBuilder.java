package app.core;

import java.util.LinkedHashMap;

/** A map that takes entries while it is mutable; copy gives a mutable copy. */
public final class MapBuilder<K, V> extends LinkedHashMap<K, V> {
    public boolean isMutable = true;

    public MapBuilder<K, V> copy() {
        MapBuilder<K, V> copy = new MapBuilder<>();
        copy.putAll(this);
        return copy;
    }

    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
