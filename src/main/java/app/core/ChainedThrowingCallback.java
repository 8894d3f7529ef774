/*
 * A callback that always throws ErrorFactory's error for its first argument. Loading the class
 * passes a two-stage TypeKey chain to StageBuilder.build.
 */
package app.core;

public final class ChainedThrowingCallback implements PairConsumer {

	public static final ChainedThrowingCallback INSTANCE = new ChainedThrowingCallback();

	static {
		final Class<TypeKey> root = TypeKey.class;
		Stage s = StageBuilder.forType(root,
				StageBuilder.then(StageBuilder.forType(root, new Stage(1)), 2));
		StageBuilder.build(s);
	}

	@Override
	public final void accept(Object a, Object b) {
		throw ErrorFactory.create(a);
	}
}
