/*
 * Holds the view it was built with; subclasses may extend it.
 */
package app.core;

import android.view.View;

public class ViewOwner {
    public final View view;

    public ViewOwner(View view) {
        this.view = view;
    }
}
