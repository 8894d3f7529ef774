package app.core;

/** Handles the status of a load. */
public interface LoadResultHandler {
    void handleResult(StatusResult status);
}
