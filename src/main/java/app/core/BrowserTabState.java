package app.core;

import kotlinx.coroutines.CoroutineScope;

/** The custom tab's state as its events report it; resumeAction runs when a pending resume is met. */
public final class BrowserTabState {
    public boolean resumed;
    public boolean pendingResume;
    public CoroutineScope scope;
    public Runnable resumeAction;
}
