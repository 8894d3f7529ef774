/*
 * A callback whose accept always throws ErrorFactory's error for its first argument. Loading the
 * class builds a one-stage TypeKey chain.
 */
package app.core;

public final class ThrowingCallback implements PairConsumer {

	public static final ThrowingCallback INSTANCE = new ThrowingCallback();

	static {
		final Class<TypeKey> root = TypeKey.class;
		Stage s = StageBuilder.forType(root, new Stage(1));
		StageBuilder.build(s);
	}

	@Override
	public final void accept(Object a, Object b) {
		throw ErrorFactory.create(a);
	}
}
