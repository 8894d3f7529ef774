package app.core;

import android.widget.AbsListView;

public abstract class AbsListViewHelper
{

    /**
     * Returns whether the selected child view of the list is enabled.
     */
    public static boolean isSelectedChildViewEnabled(AbsListView absListView)
    {
        return absListView.isSelectedChildViewEnabled();
    }

    /**
     * Sets whether the selected child view of the list is enabled.
     */
    public static void setSelectedChildViewEnabled(AbsListView absListView, boolean selectedChildViewEnabled)
    {
        absListView.setSelectedChildViewEnabled(selectedChildViewEnabled);
    }

}
