package app.core;

/**
 * Makes its menu item on the first call and hands back the same item after.
 */
public final class MenuItemSource {
    public MenuItemImpl item;

    public MenuItemImpl toItem() {
        if (this.item == null) {
            this.item = new MenuItemImpl();
        }
        return this.item;
    }
}
