/*
 * Adds its own filter to a TextView's input filter list, or removes it, as enabled changes;
 * setEnabled stores the flag and writes back the list that getFilters rebuilds from the view's
 * current filters.
 */
package app.core;

import android.text.InputFilter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the text view's own input filter in its filter list while enabled, and out of it while
 * disabled.
 */
public final class TextViewFilterHelper extends FilterHelperBase {
    public final TextView textView;
    /**
     * Returning null accepts the input unchanged; the one instance lets remove and contains find
     * it by identity.
     */
    public final InputFilter filter = (source, start, end, dest, dstart, dend) -> null;
    public boolean enabled = true;

    public TextViewFilterHelper(TextView textView) {
        this.textView = textView;
    }

    @Override
    public InputFilter[] getFilters(InputFilter[] filters) {
        ArrayList<InputFilter> list = new ArrayList<>(Arrays.asList(filters));
        if (!this.enabled) {
            list.remove(this.filter);
        } else if (!list.contains(this.filter)) {
            list.add(this.filter);
        }
        return list.toArray(new InputFilter[0]);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        this.textView.setAllCaps(allCaps);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.textView.setFilters(getFilters(this.textView.getFilters()));
    }
}
