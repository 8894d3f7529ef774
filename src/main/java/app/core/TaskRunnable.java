/*
 * Runs a SerialExecutor's queued tasks one at a time on the calling thread: run casts target and
 * drains the queue, which claims the executor by setting state 4 under the queue lock and sets it
 * back to 1 once the queue is empty or an Error escapes.
 */
package app.core;

import android.util.Log;

/** Runnable whose kind picks the action: kind 16 drains a SerialExecutor's queue, one task after another. */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        SerialExecutor executor = (SerialExecutor) target;
        // On an Error the state goes back to idle under the queue lock before rethrowing; left at
        // 4, every later drain would return at once.
        try {
            drain(executor);
        } catch (Error error) {
            synchronized (executor.queue) {
                executor.state = 1;
            }
            throw error;
        }
    }

    // States of SerialExecutor: 1 idle, 2 waiting for the delegate, 3 handed to it, 4 running.
    private static void drain(SerialExecutor executor) {
        // Whether this drain has claimed the executor; the claim is made once, on the first pass
        // through the lock.
        boolean running = false;
        while (true) {
            Runnable task;
            synchronized (executor.queue) {
                if (!running) {
                    if (executor.state == 4) {
                        return;
                    }
                    executor.sequence++;
                    executor.state = 4;
                    running = true;
                }
                task = executor.queue.poll();
                // An empty queue marks the executor idle inside the same lock as the poll, then
                // ends the drain.
                if (task == null) {
                    executor.state = 1;
                    return;
                }
            }
            // A task's RuntimeException is logged and the loop moves on to the next task; Errors
            // reach run.
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e("SerialExecutor", "Exception while executing runnable " + task, e);
            }
        }
    }
}
