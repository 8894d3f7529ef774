/*
 * A coroutine body that runs the tab state's resume action on the invoking thread, then completes
 * with Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Runs the tab's resume action as a coroutine. */
public final class CustomTabsResumeTask implements Function2 {
    public final BrowserTabState state;

    public CustomTabsResumeTask(BrowserTabState state, Continuation continuation) {
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Nothing here suspends, so the coroutine finishes as soon as the action returns.
        this.state.resumeAction.run();
        return Unit.INSTANCE;
    }
}
