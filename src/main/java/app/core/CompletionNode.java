package app.core;

/** A handler that runs when its job completes. */
public abstract class CompletionNode {
    public JobState job;

    public final JobState getJob() {
        return job;
    }

    public abstract boolean isOnCancelling();

    public abstract void handle(Throwable failure);
}
