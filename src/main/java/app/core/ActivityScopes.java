/*
 * The coroutine scope of an activity: one scope per activity, made on first use, in which the
 * activity's background tasks run.
 */
package app.core;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class ActivityScopes {
    private static final Map<Activity, CoroutineScope> SCOPES = new WeakHashMap<>();

    public static CoroutineScope of(Activity activity) {
        synchronized (SCOPES) {
            CoroutineScope scope = SCOPES.get(activity);
            if (scope == null) {
                scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
                SCOPES.put(activity, scope);
            }
            return scope;
        }
    }
}
