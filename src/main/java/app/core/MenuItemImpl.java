/*
 * Menu item whose visibility is a plain mutable flag, false by default.
 */
package app.core;

public final class MenuItemImpl implements MenuItem {
    public boolean visible;

    @Override
    public boolean isVisible() {
        return this.visible;
    }
}
