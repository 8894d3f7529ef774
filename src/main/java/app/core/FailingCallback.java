/*
 * BiConsumer singleton whose accept always throws the failure RuntimeSupport builds from its first
 * argument.
 */
package app.core;

import java.util.function.BiConsumer;

public final class FailingCallback implements BiConsumer {

    public static final FailingCallback INSTANCE = new FailingCallback();

    static {
        // Loading the class registers a single-level ChainTarget chain around a ChainStep(1).
        Registry.register(TypeChains.ofType(ChainTarget.class, new ChainStep(1)));
    }

    public FailingCallback() {
    }

    @Override
    public final void accept(Object first, Object second) {
        throw RuntimeSupport.failure(first);
    }
}
