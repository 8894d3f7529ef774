/*
 * Singleton BiConsumer whose only operation always throws the error that RuntimeSupport.failure
 * builds from the first argument. The static block registers nested ChainTarget bindings with indices 2
 * through 7 once, when the class loads.
 */
package app.core;

import java.util.function.BiConsumer;

public final class FailingConsumer implements BiConsumer {
    public static final FailingConsumer INSTANCE = new FailingConsumer();

    static {
        Registry.register(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object first, Object second) {
        // The second argument is ignored.
        throw RuntimeSupport.failure(first);
    }
}
