/*
 * Predicate that decides, for each MenuItemImpl, whether that item is allowed.
 */
package app.core;

public interface ItemPolicy {
    boolean allows(MenuItemImpl item);
}
