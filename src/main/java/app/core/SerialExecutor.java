/*
 * Runs submitted tasks one at a time on a delegate executor by holding them in a local queue that
 * a single TaskRunnable, built around this executor, drains. execute enqueues under the queue
 * lock. Unless a drain is running or yielding, it marks the executor WAITING and hands the runner
 * to the delegate.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final TaskRunnable runner;
    /**
     * One of IDLE, WAITING, DRAINING or YIELDING; starts at IDLE.
     */
    public int state;
    /**
     * execute captures it at enqueue time to tell whether anything moved on before it sets
     * DRAINING.
     */
    public long sequence;

    // Drain states
    private static final int IDLE = 1;
    private static final int WAITING = 2;
    private static final int DRAINING = 3;
    private static final int YIELDING = 4;

    public SerialExecutor(Executor delegate) {
        this.runner = new TaskRunnable(this, 16);
        this.state = IDLE;
        this.sequence = 0;
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        if (command == null) {
            throw new NullPointerException();
        }

        Runnable removeTarget;
        long expectedSeq;

        // Try fast path: enqueue directly
        synchronized (queue) {
            if (state != YIELDING && state != DRAINING) {
                expectedSeq = sequence;
                // Wrap raw runnables in WrappedRunnable
                removeTarget = new WrappedRunnable(command, 1);
                queue.add(removeTarget);
                state = WAITING;
            } else {
                // During a drain or yield, the raw command is only queued, and the runner is not
                // handed to the delegate again.
                queue.add(command);
                return;
            }
        }

        // Try to delegate draining to external executor
        try {
            delegate.execute(runner);
        } catch (RuntimeException | Error exc) {
            boolean removed;
            synchronized (queue) {
                // The task is withdrawn only if no drain has started and the task is still queued.
                removed = (state == IDLE || state == WAITING) && queue.removeLastOccurrence(removeTarget);
            }

            // A rejection is swallowed only when the task could not be withdrawn. Any other error,
            // or a rejection after withdrawal, propagates to the caller.
            if (!(exc instanceof RejectedExecutionException) || removed) {
                throw exc;
            }
            return;
        }

        // Transition from WAITING to DRAINING if sequence unchanged
        if (state == WAITING) {
            synchronized (queue) {
                if (sequence == expectedSeq && state == WAITING) {
                    state = DRAINING;
                }
            }
        }
    }
}
