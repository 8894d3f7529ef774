/*
 * Adapts two kinds of menu target to MenuItemBase, and the constructor used fixes kind: 0 wraps an
 * ActionMenuItemView and 1 wraps a MenuItemOwner. Each override switches on kind and casts target
 * to the matching type, so kind and target always agree.
 */
package app.core;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemWrapper extends MenuItemBase {
    public final int kind;

    public final View target;

    public MenuItemWrapper(ActionMenuItemView view) {
        super(view);
        this.kind = 0;
        this.target = view;
    }

    @Override
    public final MenuItem getItem() {
        switch (this.kind) {
            case 0:
                // Follows the view's invoker to its owner's source and converts that source into
                // the item. A null invoker or a null source yields null. An invoker that is not an
                // ItemInvokerImpl makes the cast throw.
                ItemInvoker itemInvoker = ((ActionMenuItemView) this.target).itemInvoker;
                MenuItemImpl item = null;
                if (itemInvoker != null) {
                    ItemInvokerImpl itemInvokerImplOwner = (ItemInvokerImpl) itemInvoker;
                    MenuItemSource menuItemSource = itemInvokerImplOwner.owner.source;
                    if (menuItemSource != null) {
                        item = menuItemSource.toItem();
                    }
                }
                return item;
            default:
                MenuItemOwner owner = (MenuItemOwner) this.target;
                MenuItemSource subMenuSource = owner.helper.subMenuSource;
                return subMenuSource == null ? null : subMenuSource.toItem();
        }
    }

    @Override
    public final boolean hasVisibleItem() {
        switch (this.kind) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.target;
                // The item counts as visible only when the view has a policy, that policy allows
                // itemData, and the resolved item exists and is visible.
                ItemPolicy itemPolicy = actionMenuItemView.itemPolicy;
                boolean z = false;
                if (itemPolicy != null && itemPolicy.allows(actionMenuItemView.itemData)) {
                    MenuItem item = getItem();
                    if (item != null && item.isVisible()) {
                        z = true;
                    }
                }
                return z;
            // For kind 1 the call dismisses the helper as a side effect and always reports true.
            default:
                ((MenuItemOwner) this.target).helper.dismiss();
                return true;
        }
    }

    /**
     * The second owner is handed to the superclass, while the first owner becomes target.
     */
    public MenuItemWrapper(MenuItemOwner ownerVar, MenuItemOwner ownerVar2) {
        super(ownerVar2);
        this.kind = 1;
        this.target = ownerVar;
    }

    @Override
    public boolean openSubMenu() {
        switch (this.kind) {
            case 1:
                SubMenuHelper subMenuHelper = ((MenuItemOwner) this.target).helper;
                // The submenu opens only when none exists yet, and the method returns whether it
                // opened one.
                boolean z = subMenuHelper.submenu == null;
                if (z) {
                    subMenuHelper.open();
                }
                return z;
            default:
                return super.openSubMenu();
        }
    }
}
