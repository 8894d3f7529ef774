/*
 * A callback that always throws RuntimeSupport's failure for its first argument. Loading the class
 * passes a two-stage ChainTarget chain to Registry.register.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ChainedThrowingCallback implements BiConsumer {

	public static final ChainedThrowingCallback INSTANCE = new ChainedThrowingCallback();

	static {
		final Class<ChainTarget> root = ChainTarget.class;
		ChainStep s = TypeChains.ofType(root,
				TypeChains.atLevel(TypeChains.ofType(root, new ChainStep(1)), 2));
		Registry.register(s);
	}

	@Override
	public final void accept(Object a, Object b) {
		throw RuntimeSupport.failure(a);
	}
}
