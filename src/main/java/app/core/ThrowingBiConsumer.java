/*
 * A BiConsumer whose accept never returns normally: it throws what RuntimeSupport.failure builds
 * from the first argument and ignores the second. Loading the class registers a three-level type
 * chain once.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ThrowingBiConsumer implements BiConsumer {

    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        Registry.register(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object other) {
        throw RuntimeSupport.failure(value);
    }
}
