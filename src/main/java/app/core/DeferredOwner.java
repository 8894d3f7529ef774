/*
 * A composition parent holding a lock object, a close cause that starts out null, and a state flow
 * whose first value is null.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** A composition parent that records why it shut down. */
public final class DeferredOwner extends CompositionParent {
    public final Object lock = new Object();
    public Throwable closeCause;
    public final MutableStateFlow<OwnerState> state = StateFlowKt.MutableStateFlow(null);

    public DeferredOwner(CoroutineContext context) {
        super(context);
    }
}
