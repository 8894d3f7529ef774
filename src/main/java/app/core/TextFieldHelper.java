/*
 * Sends filter, all-caps and enabled changes to a TextViewFilterHelper for the TextView, but only
 * while FilterAvailability reports them available; otherwise getFilters returns its input
 * unchanged and setAllCaps does nothing.
 */
package app.core;

import android.text.InputFilter;
import android.widget.TextView;

public final class TextFieldHelper extends FilterHelperBase {
    public final TextViewFilterHelper helper;

    public TextFieldHelper(TextView tv) {
        this.helper = new TextViewFilterHelper(tv);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!FilterAvailability.isAvailable()) {
            return filters;
        }
        return this.helper.getFilters(filters);
    }

    @Override
    public final void setAllCaps(boolean allCaps) {
        if (!FilterAvailability.isAvailable()) {
            return;
        }
        this.helper.setAllCaps(allCaps);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // When filters are not available, the enabled flag is still stored on the helper, but the
        // helper's own setEnabled is bypassed.
        if (!FilterAvailability.isAvailable()) {
            TextViewFilterHelper helper = this.helper;
            helper.enabled = enabled;
            return;
        }
        this.helper.setEnabled(enabled);
    }
}
