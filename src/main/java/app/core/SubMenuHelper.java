package app.core;

/**
 * Shows the item of subMenuSource as the open submenu, and hides it again on dismiss.
 */
public final class SubMenuHelper {
    public final MenuItemSource source;
    public final MenuItemSource subMenuSource;
    public MenuItemImpl submenu;

    public SubMenuHelper(MenuItemSource source, MenuItemSource subMenuSource) {
        this.source = source;
        this.subMenuSource = subMenuSource;
    }

    public void open() {
        this.submenu = this.subMenuSource.toItem();
        this.submenu.visible = true;
    }

    public void dismiss() {
        if (this.submenu != null) {
            this.submenu.visible = false;
            this.submenu = null;
        }
    }
}
