/*
 * Attaches composed content to a ViewGroup through an OwnerView kept as its first child, and
 * reuses the ComposeHolder stored in that view's tag. The first call in the process also starts a
 * coroutine that drains a signal channel. It then adds a callback built on that channel to the
 * global observer list.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.pleasurehubv2.app.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public abstract class WrappedCompositionFactory {
    public static final ViewGroup.LayoutParams LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static final ComposeHolder setContent(ViewGroup container, CompositionParent parent, ComposableLambda content) {
        // compareAndSet lets only one caller run this setup, even when several threads call
        // setContent at once.
        boolean compareAndSet = ObserverFlag.started.compareAndSet(false, true);
        ComposeHolder composeHolder = null;
        if (compareAndSet) {
            // First call only: start draining the signal channel and register its observer
            Channel channel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
            Launcher.launch(CoroutineScopeKt.CoroutineScope((CoroutineContext) ViewTracker.MAIN_CONTEXT.getValue()), null, null, new ChannelDrainTask(channel, null), 3);
            SignalCallback callback = new SignalCallback(channel, 12);
            synchronized (GlobalObservers.LOCK) {
                // The observer list is replaced under the lock by a new list with the callback
                // appended, rather than changed in place.
                GlobalObservers.observers = CollectionsKt.plus((List) GlobalObservers.observers, callback);
            }
            GlobalObservers.notifyObservers();
        }
        OwnerView ownerView;
        if (container.getChildCount() > 0) {
            View childAt = container.getChildAt(0);
            ownerView = childAt instanceof OwnerView ? (OwnerView) childAt : null;
        } else {
            container.removeAllViews();
            ownerView = null;
        }
        // Without an OwnerView as first child, a new one is created with the parent's effect
        // context and added with wrap-content size.
        if (ownerView == null) {
            ownerView = new OwnerView(container.getContext(), parent.effectContext());
            container.addView(ownerView.getView(), LAYOUT_PARAMS);
        }
        NodeApplier applier = new NodeApplier(ownerView.getRoot());
        // A new Composition is built on every call, but it is kept only when the owner view has no
        // ComposeHolder yet.
        Composition composition = new Composition(parent, applier);
        Object tag = ownerView.getView().getTag(R.id.wrapped_composition_tag);
        if (tag instanceof ComposeHolder) {
            composeHolder = (ComposeHolder) tag;
        }
        if (composeHolder == null) {
            composeHolder = new ComposeHolder(ownerView, composition);
            ownerView.getView().setTag(R.id.wrapped_composition_tag, composeHolder);
        }
        composeHolder.updateContent(content);
        // A reused owner view may carry an older coroutine context, so it is replaced when it
        // differs from the parent's.
        if (!Intrinsics.areEqual(ownerView.getCoroutineContext(), parent.effectContext())) {
            ownerView.setCoroutineContext(parent.effectContext());
        }
        return composeHolder;
    }
}
