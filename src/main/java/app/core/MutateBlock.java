/*
 * Wraps a block so that each call runs it inside the MutatorLock's monitor, so blocks sharing one
 * lock never run at the same time across threads.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Runs a block while holding the lock. */
public final class MutateBlock implements Function2 {
    public final int priority;
    public final MutatorLock lock;
    public final Function2 block;

    public MutateBlock(int priority, MutatorLock lock, Function2 block, Continuation continuation) {
        this.priority = priority;
        this.lock = lock;
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The block's result is returned as is, and a throw still releases the monitor.
        synchronized (this.lock) {
            return this.block.invoke(scope, continuation);
        }
    }
}
