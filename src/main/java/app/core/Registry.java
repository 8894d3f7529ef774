package app.core;

import java.util.ArrayList;
import java.util.List;

/** The type chains registered so far, in the order their classes loaded. */
public final class Registry {
    public static final List<ChainStep> chains = new ArrayList<>();

    private Registry() {
    }

    public static void register(ChainStep chain) {
        synchronized (chains) {
            chains.add(chain);
        }
    }
}
