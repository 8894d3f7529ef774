/*
 * BiConsumer singleton whose accept always throws the failure RuntimeSupport builds from its first
 * argument; the second is ignored.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ChainedFailingHandler implements BiConsumer {

    public static final ChainedFailingHandler INSTANCE = new ChainedFailingHandler();

    static {
        // Loading the class registers a ChainTarget chain two levels deep around a ChainStep(1).
        Registry.register(TypeChains.ofType(ChainTarget.class,
                TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(1)), 2)));
    }

    public ChainedFailingHandler() {
    }

    @Override
    public final void accept(Object first, Object second) {
        throw RuntimeSupport.failure(first);
    }
}
