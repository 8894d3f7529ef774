/*
 * A callback whose accept always throws RuntimeSupport's failure for its first argument. Loading the
 * class builds a one-stage ChainTarget chain.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ThrowingCallback implements BiConsumer {

	public static final ThrowingCallback INSTANCE = new ThrowingCallback();

	static {
		Registry.register(TypeChains.ofType(ChainTarget.class, new ChainStep(1)));
	}

	@Override
	public final void accept(Object first, Object second) {
		throw RuntimeSupport.failure(first);
	}
}
