// Stand-in for AndroidX's ActionMenuItemView (the served AAR's field names differ
// from those the code reads): a TextView with its item, its invoker and its item policy.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.widget.TextView;

import app.core.ItemInvoker;
import app.core.ItemPolicy;
import app.core.MenuItemImpl;

public class ActionMenuItemView extends TextView {
    public MenuItemImpl itemData;
    public ItemPolicy itemPolicy;
    public ItemInvoker itemInvoker;

    public ActionMenuItemView(Context context) {
        super(context);
    }
}
