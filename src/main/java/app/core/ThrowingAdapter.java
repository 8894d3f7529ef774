package app.core;

public final class ThrowingAdapter implements PairHandler {
    public static final ThrowingAdapter INSTANCE = new ThrowingAdapter();

    static {
        Class<RegisteredEntry> first = RegisteredEntry.class;
        Class<RegisteredEntry> second = RegisteredEntry.class;
        // Runs once, when the class loads.
        Registrations.register(Registrations.entry(RegisteredEntry.class, Registrations.indexed(Registrations.entry(second, Registrations.indexed(Registrations.entry(first, new IndexedEntry(1)), 2)), 3)));
    }

    @Override
    public final void reject(Object o, Object updated) {
        // Every call throws; updated is never read.
        throw RuntimeSupport.failure(o);
    }
}
