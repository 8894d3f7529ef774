package app.core;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.view.View;

/**
 * Undoes a DispatchLambda effect: kinds 0 and 1 unregister component callbacks from the
 * application context, kind 2 drops one attach of a ViewHolder and removes its listeners with the
 * last one.
 */
public final class EffectDisposer {
    public final int kind;
    public final Object target;
    public final Object extra;

    public EffectDisposer(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    public void dispose() {
        if (this.kind != 2) {
            ((Context) this.target).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) this.extra);
            return;
        }
        ViewHolder holder = (ViewHolder) this.target;
        View view = (View) this.extra;
        holder.attachCount--;
        if (holder.attachCount == 0) {
            InsetsListenerCompat.setApplyInsetsListener(view, null);
            view.removeOnAttachStateChangeListener(holder.insetsListener);
            ViewTreeCache.setAnimationCallback(view, null);
        }
    }
}
