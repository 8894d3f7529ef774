package app.core;

import android.app.Dialog;

/** Shows a dialog and closes it, as cancelled or as done. */
public final class DialogRenderer {
    public final Dialog dialog;

    public DialogRenderer(Dialog dialog) {
        this.dialog = dialog;
    }

    public void close(boolean cancelled) {
        if (cancelled) {
            dialog.cancel();
        } else {
            dialog.dismiss();
        }
    }
}
