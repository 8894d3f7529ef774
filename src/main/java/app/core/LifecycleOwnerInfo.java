/*
 * Wraps the TreeLifecycleOwner that OwnerView.ownerInfo finds on a view.
 */
package app.core;

public final class LifecycleOwnerInfo {
    public final TreeLifecycleOwner lifecycleOwner;

    public LifecycleOwnerInfo(TreeLifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
