package app.core;

/** The status code of a finished request. */
public final class StatusResult {
    public final int code;

    public StatusResult(int code) {
        this.code = code;
    }
}
