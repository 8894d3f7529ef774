/*
 * Passes an apply-insets listener straight to the view, with no version check.
 */
package app.core;

import android.view.View;

public final class InsetsListenerCompat {
    public static void setApplyInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
