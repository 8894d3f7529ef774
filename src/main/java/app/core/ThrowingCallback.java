/*
 * A callback whose accept always throws RuntimeSupport's failure for its first argument. Loading the
 * class builds a one-stage ChainTarget chain.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ThrowingCallback implements BiConsumer {

	public static final ThrowingCallback INSTANCE = new ThrowingCallback();

	static {
		final Class<ChainTarget> root = ChainTarget.class;
		ChainStep s = TypeChains.ofType(root, new ChainStep(1));
		Registry.register(s);
	}

	@Override
	public final void accept(Object a, Object b) {
		throw RuntimeSupport.failure(a);
	}
}
