package app.core;

/** Helpers of the generated text methods. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Appends the last value and the closing character, and returns the text. */
    public static String finish(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
