package app.core;

/** What a view tree holds in its view_tree_saved_state_registry_owner tag. */
public final class TreeSavedStateOwner {
}
