package app.core;

/** What a view tree holds in its view_tree_view_model_store_owner tag. */
public final class TreeViewModelStoreOwner {
}
