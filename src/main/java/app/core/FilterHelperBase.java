/*
 * Subclasses supply input filters, all-caps handling and an on/off switch for text views.
 */
package app.core;

import android.text.InputFilter;

public abstract class FilterHelperBase {
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);
}
