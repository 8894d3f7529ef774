package app.core;

/** Reading of job states. */
public final class States {
    private States() {
    }

    /** The value that a completed state holds; JobState keeps values unboxed. */
    public static Object unbox(Object state) {
        return state;
    }
}
