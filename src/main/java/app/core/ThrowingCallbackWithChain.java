/*
 * A callback whose accept always throws the failure RuntimeSupport.failure builds from its first
 * argument, ignoring the second argument.
 */
package app.core;

import java.util.function.BiConsumer;

public final class ThrowingCallbackWithChain implements BiConsumer {

	public static final ThrowingCallbackWithChain INSTANCE = new ThrowingCallbackWithChain();

	static {
		final Class<ChainTarget> root = ChainTarget.class;
		final Class<ChainTarget> node2 = ChainTarget.class;
		final Class<ChainTarget> node3 = ChainTarget.class;
		final Class<ChainTarget> node4 = ChainTarget.class;
		final Class<ChainTarget> node5 = ChainTarget.class;

		// Builds six nested ofType stages on ChainTarget, each wrapped by atLevel with numbers 2 to 6
		// outward from ChainStep(1), and passes them to Registry.register when the class loads.
		ChainStep s = TypeChains.ofType(ChainTarget.class,
				TypeChains.atLevel(TypeChains.ofType(node5,
				TypeChains.atLevel(TypeChains.ofType(node4,
				TypeChains.atLevel(TypeChains.ofType(node3,
				TypeChains.atLevel(TypeChains.ofType(node2,
				TypeChains.atLevel(TypeChains.ofType(root, new ChainStep(1)), 2)), 3)), 4)), 5)), 6));

		Registry.register(s);
	}

	@Override
	public final void accept(Object a, Object b) {
		throw RuntimeSupport.failure(a);
	}
}
