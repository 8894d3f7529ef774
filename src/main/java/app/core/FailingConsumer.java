/*
 * Singleton PairConsumer whose only operation always throws the error that Errors.unsupported
 * builds from the first argument. The static block registers nested Target bindings with indices 2
 * through 7 once, when the class loads.
 */
package app.core;

public final class FailingConsumer implements PairConsumer {
    public static final FailingConsumer INSTANCE = new FailingConsumer();

    static {
        Registry.register(Registry.bind(Target.class, Registry.withIndex(Registry.bind(Target.class, Registry.withIndex(Registry.bind(Target.class, Registry.withIndex(Registry.bind(Target.class, Registry.withIndex(Registry.bind(Target.class, Registry.withIndex(Registry.bind(Target.class, Registry.withIndex(Registry.bind(Target.class, new Ordering(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void throwUnsupported(Object obj, Object obj2) {
        // The second argument is ignored.
        throw Errors.unsupported(obj);
    }
}
