package app.core;

import android.view.View;

/**
 * A view's menu item, with whether it is shown and a submenu to open.
 */
public abstract class MenuItemBase {
    public final View view;

    public MenuItemBase(View view) {
        this.view = view;
    }

    public abstract MenuItem getItem();

    public abstract boolean hasVisibleItem();

    /**
     * Without a submenu of its own, reports whether the item is shown.
     */
    public boolean openSubMenu() {
        MenuItem item = getItem();
        return item != null && item.isVisible();
    }
}
