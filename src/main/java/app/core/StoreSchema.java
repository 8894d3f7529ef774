package app.core;

import java.util.Collections;
import java.util.List;

public final class StoreSchema {

    // The store is at its first version, so no migration leads to it yet.
    public static final List MIGRATIONS = Collections.emptyList();
}
