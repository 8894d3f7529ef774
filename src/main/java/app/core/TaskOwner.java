package app.core;

import java.util.concurrent.Future;

/** Owns a task that can be started, and the future of its run. */
public abstract class TaskOwner {
    public Future<?> future;

    public abstract void start();
}
