/*
 * IllegalStateException subtype with message and message-with-cause constructors, plus a static
 * DEFAULT_CODE of 0.
 */
package app.core;

public final class StateCheckException extends IllegalStateException {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public StateCheckException(String message) {
        super(message);
    }

    public StateCheckException(String message, Throwable cause) {
        super(message, cause);
    }
}
