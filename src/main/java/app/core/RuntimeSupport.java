package app.core;

/** Runtime helpers that the generated code calls. */
public final class RuntimeSupport {
    private RuntimeSupport() {
    }

    /** The exception to throw for a failed value: the value itself when it is one, else one that names it. */
    public static RuntimeException failure(Object value) {
        if (value instanceof RuntimeException) {
            return (RuntimeException) value;
        }
        if (value instanceof Throwable) {
            return new RuntimeException((Throwable) value);
        }
        return new IllegalStateException(String.valueOf(value));
    }

    /** The index that a switch over an enum's constants uses: its position in the enum. */
    public static int typeIndex(Enum<?> kind) {
        return kind.ordinal();
    }
}
