/*
 * Updates a capture session's configuration on its own executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SessionUpdater {
    public final Executor executor;

    public SessionUpdater(Executor executor) {
        this.executor = executor;
    }
}
