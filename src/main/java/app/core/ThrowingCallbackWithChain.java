/*
 * A callback whose accept always throws the error ErrorFactory.create builds from its first
 * argument, ignoring the second argument.
 */
package app.core;

public final class ThrowingCallbackWithChain implements PairConsumer {

	public static final ThrowingCallbackWithChain INSTANCE = new ThrowingCallbackWithChain();

	static {
		final Class<TypeKey> root = TypeKey.class;
		final Class<TypeKey> node2 = TypeKey.class;
		final Class<TypeKey> node3 = TypeKey.class;
		final Class<TypeKey> node4 = TypeKey.class;
		final Class<TypeKey> node5 = TypeKey.class;

		// Builds six nested forType stages on TypeKey, each wrapped by then with numbers 2 to 6
		// outward from Stage(1), and passes them to StageBuilder.build when the class loads.
		Stage s = StageBuilder.forType(TypeKey.class,
				StageBuilder.then(StageBuilder.forType(node5,
				StageBuilder.then(StageBuilder.forType(node4,
				StageBuilder.then(StageBuilder.forType(node3,
				StageBuilder.then(StageBuilder.forType(node2,
				StageBuilder.then(StageBuilder.forType(root, new Stage(1)), 2)), 3)), 4)), 5)), 6));

		StageBuilder.build(s);
	}

	@Override
	public final void accept(Object a, Object b) {
		throw ErrorFactory.create(a);
	}
}
