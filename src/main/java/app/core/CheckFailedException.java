package app.core;

/** Thrown when a checked step's check fails; carries the step. */
public final class CheckFailedException extends RuntimeException {
    public final Object invoker;

    public CheckFailedException(Object invoker) {
        super("Check failed");
        this.invoker = invoker;
    }
}
