package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A list guarded by its lock: entries waiting their turn, and the thread that runs the current one.
 */
public final class LockedList {
    public final Object lock = new Object();
    public final ArrayList<Object> entries = new ArrayList<>();
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();

    /** Runs the next waiting entry, if there is one, once the current one has finished. */
    public final void afterRun() {
        Object next;
        synchronized (lock) {
            if (entries.isEmpty()) {
                return;
            }
            next = entries.remove(0);
        }
        ((Runnable) next).run();
    }
}
