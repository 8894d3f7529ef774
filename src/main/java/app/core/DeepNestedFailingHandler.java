/*
 * BiConsumer singleton whose accept always throws the failure RuntimeSupport builds from its first
 * argument; the second is ignored.
 */
package app.core;

import java.util.function.BiConsumer;

public final class DeepNestedFailingHandler implements BiConsumer {
    public static final DeepNestedFailingHandler INSTANCE = new DeepNestedFailingHandler();

    static {
        // Each atLevel wraps the chain inside it with a depth, from 2 at the innermost to 5 at the
        // outermost, around a ChainStep(1).
        Registry.register(TypeChains.ofType(ChainTarget.class,
                TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
                        TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
                                TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
                                        TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(1)), 2)), 3)), 4)), 5)));
    }

    public DeepNestedFailingHandler() {
    }

    @Override
    public final void accept(Object first, Object second) {
        throw RuntimeSupport.failure(first);
    }
}
