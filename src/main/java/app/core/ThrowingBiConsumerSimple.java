/*
 * accept never returns normally: it throws the failure built from its first argument. Loading the
 * class registers a single-level type chain once.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ThrowingBiConsumerSimple implements BiConsumer {

    public static final ThrowingBiConsumerSimple INSTANCE = new ThrowingBiConsumerSimple();

    static {
        Registry.register(TypeChains.ofType(ChainTarget.class, new ChainStep(1)));
    }

    @Override
    public final void accept(Object value, Object other) {
        throw RuntimeSupport.failure(value);
    }
}
