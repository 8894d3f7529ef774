/*
 * A callback whose accept always throws the failure RuntimeSupport.failure builds from its first
 * argument, ignoring the second argument.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ThrowingCallbackWithChain implements BiConsumer {

	public static final ThrowingCallbackWithChain INSTANCE = new ThrowingCallbackWithChain();

	static {
		// Builds six nested ofType stages on ChainTarget, each wrapped by atLevel with numbers 2 to 6
		// outward from ChainStep(1), and passes them to Registry.register when the class loads.
		Registry.register(TypeChains.ofType(ChainTarget.class,
				TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
				TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
				TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
				TypeChains.atLevel(TypeChains.ofType(ChainTarget.class,
				TypeChains.atLevel(TypeChains.ofType(ChainTarget.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)));
	}

	@Override
	public final void accept(Object first, Object second) {
		throw RuntimeSupport.failure(first);
	}
}
