package app.core;

/** Texts of the collection errors. */
public final class Messages {
    private Messages() {
    }

    public static String indexOutOfRange(int index, int size, String name) {
        return name + ": " + index + ", size: " + size;
    }
}
