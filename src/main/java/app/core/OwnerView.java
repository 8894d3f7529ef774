/*
 * Keeps one LayoutNode root for the view's lifetime and a coroutine context that can be replaced;
 * ownerInfo climbs from this view through the parent lookup and wraps the first lifecycle owner
 * that the owner lookup returns.
 */
package app.core;

import android.content.Context;
import android.view.View;

import kotlin.coroutines.CoroutineContext;

/** The view that hosts a composition's root node. */
public final class OwnerView extends View {
    public final LayoutNode root = new LayoutNode();
    public CoroutineContext coroutineContext;

    public OwnerView(Context context, CoroutineContext coroutineContext) {
        super(context);
        this.coroutineContext = coroutineContext;
    }

    public View getView() {
        return this;
    }

    public LayoutNode getRoot() {
        return this.root;
    }

    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public void setCoroutineContext(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    /** The nearest lifecycle owner tagged on this view or an ancestor, or null. */
    public LifecycleOwnerInfo ownerInfo() {
        // The walk stops when the parent lookup gives null; for example, with only the grandparent
        // tagged, it checks this view, then the parent, then the grandparent, and returns that
        // owner.
        for (View view = this; view != null; view = (View) MappingFunction.parentViewLookup.invoke(view)) {
            TreeLifecycleOwner owner = (TreeLifecycleOwner) MappingFunction.lifecycleOwnerLookup.invoke(view);
            if (owner != null) {
                return new LifecycleOwnerInfo(owner);
            }
        }
        return null;
    }
}
