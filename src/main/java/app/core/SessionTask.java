/*
 * Runs on the session updater's executor and completes the session update's future.
 */
package app.core;

public final class SessionTask implements Runnable {
    public final Completer completer;

    public SessionTask(int kind, SessionUpdater sessionUpdater, Completer completer) {
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
