/*
 * BiConsumer singleton whose accept always throws the failure RuntimeSupport builds from its first
 * argument; the second is ignored.
 */
package app.core;

import java.util.function.BiConsumer;

public final class NestedFailingHandler implements BiConsumer {
    public static final NestedFailingHandler INSTANCE = new NestedFailingHandler();

    static {
        // Loading the class registers a ChainTarget chain three levels deep, with depths 2 and 3
        // wrapped around a ChainStep(1).
        Registry.register(TypeChains.ofType(ChainTarget.class,
                TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
                        TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(1)), 2)), 3)));
    }

    public NestedFailingHandler() {
    }

    @Override
    public final void accept(Object first, Object second) {
        throw RuntimeSupport.failure(first);
    }
}
