/*
 * Plain view that keeps a reference to the SubMenuHelper it was created with.
 */
package app.core;

import android.content.Context;
import android.view.View;

public class MenuItemOwner extends View {
    public final SubMenuHelper helper;

    public MenuItemOwner(Context context, SubMenuHelper helper) {
        super(context);
        this.helper = helper;
    }
}
