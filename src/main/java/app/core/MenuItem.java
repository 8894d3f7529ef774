/*
 * Menu item contract that only reports whether the item is visible.
 */
package app.core;

public interface MenuItem {
    boolean isVisible();
}
