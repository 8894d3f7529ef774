/*
 * A callback that always throws RuntimeSupport's failure for its first argument. Loading the class
 * passes a two-stage ChainTarget chain to Registry.register.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ChainedThrowingCallback implements BiConsumer {

	public static final ChainedThrowingCallback INSTANCE = new ChainedThrowingCallback();

	static {
		Registry.register(TypeChains.ofType(ChainTarget.class,
				TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(1)), 2)));
	}

	@Override
	public final void accept(Object first, Object second) {
		throw RuntimeSupport.failure(first);
	}
}
