package app.core;

/** Builds the type chains that classes register when they load. */
public final class TypeChains {
    private TypeChains() {
    }

    public static ChainStep ofType(Class<?> type, ChainStep next) {
        return new ChainStep(type, next.level, next);
    }

    public static ChainStep atLevel(ChainStep next, int level) {
        return new ChainStep(null, level, next);
    }

    /** Never returns: throws the failure for the value. */
    public static void inspect(Object value) {
        throw RuntimeSupport.failure(value);
    }
}
