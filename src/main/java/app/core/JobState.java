package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A job and its state: its result once it completes, or a FailedState when it failed. */
public class JobState {
    public static final AtomicReferenceFieldUpdater<JobState, Object> STATE =
            AtomicReferenceFieldUpdater.newUpdater(JobState.class, Object.class, "state");

    public volatile Object state;
}
