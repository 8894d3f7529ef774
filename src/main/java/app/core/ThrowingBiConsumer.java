package app.core;

/**
 * accept always throws the failure built from value, and other is ignored.
 */
public final class ThrowingBiConsumer implements PairConsumer {

    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        // Registration runs once, when the class is initialized.
        Registrations.register(Registrations.bind(RegistryEntry.class, Registrations.withIndex(Registrations.bind(RegistryEntry.class, Registrations.withIndex(Registrations.bind(RegistryEntry.class, new IndexedEntry(3)), 4)), 5)));
    }

    @Override
    public final void accept(Object value, Object other) {
        throw Failures.of(value);
    }
}
