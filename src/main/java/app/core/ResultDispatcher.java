/*
 * Routes a result to a listener in one of three ways chosen by the variant given at construction.
 * Variant 0 forwards to a ResultConsumer target. Variant 1 hands a StatusResult to a
 * LoadResultHandler. Any other variant treats the target as a key into RequestRegistry and
 * notifies every consumer waiting on it.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ResultDispatcher implements ResultConsumer {
    public final int variant;
    public Object target;

    public ResultDispatcher(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    /**
     * Leaves target null, so variant 0 fails with "Listener is not set." until a target is
     * assigned.
     */
    public ResultDispatcher() {
        this.variant = 0;
    }

    @Override
    public final void accept(Object result) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNull((ResultConsumer) this.target, "Listener is not set.");
                ((ResultConsumer) this.target).accept(result);
                return;
            case 1:
                StatusResult status = (StatusResult) result;
                if (status == null) {
                    // A null result is replaced by a StatusResult with code -3 so the handler
                    // always receives an object.
                    status = new StatusResult(-3);
                }
                ((LoadResultHandler) this.target).handleResult(status);
                return;
            default:
                StatusResult reply = (StatusResult) result;
                Object lock = RequestRegistry.LOCK;
                ArrayList consumers;
                synchronized (lock) {
                    HashMap pending = RequestRegistry.PENDING;
                    // The list is removed under the lock, so a second result for the same key
                    // finds nothing and each waiting consumer is notified at most once.
                    consumers = (ArrayList) pending.get((String) this.target);
                    if (consumers == null) {
                        return;
                    }
                    pending.remove((String) this.target);
                }
                // Notify outside the lock
                for (int i = 0; i < consumers.size(); i++) {
                    ((ResultConsumer) consumers.get(i)).accept(reply);
                }
                return;
        }
    }
}
