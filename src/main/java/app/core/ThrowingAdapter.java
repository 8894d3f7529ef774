/*
 * Singleton PairHandler whose reject always throws the failure built from its first argument;
 * loading the class registers a three-level ChainTarget type chain.
 */
package app.core;

public final class ThrowingAdapter implements PairHandler {
    public static final ThrowingAdapter INSTANCE = new ThrowingAdapter();

    static {
        Registry.register(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(1)), 2)), 3)));
    }

    @Override
    public final void reject(Object o, Object updated) {
        throw RuntimeSupport.failure(o);
    }
}
