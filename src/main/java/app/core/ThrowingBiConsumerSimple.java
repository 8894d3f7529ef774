package app.core;

/**
 * accept always throws the failure for value, and other is ignored. Registration runs at class
 * initialization.
 */
public final class ThrowingBiConsumerSimple implements PairConsumer {

    public static final ThrowingBiConsumerSimple INSTANCE = new ThrowingBiConsumerSimple();

    static {
        Registrations.register(Registrations.bind(RegistryEntry.class, new IndexedEntry(1)));
    }

    @Override
    public final void accept(Object value, Object other) {
        throw Failures.of(value);
    }
}
