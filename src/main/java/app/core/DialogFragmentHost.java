/*
 * Builds a controller around the dialog at construction; the controller's dismiss either cancels
 * the dialog or plainly dismisses it.
 */
package app.core;

import android.app.Dialog;

/** A dialog fragment, whose controller closes its dialog. */
public final class DialogFragmentHost {
    public final Controller controller;

    public DialogFragmentHost(Dialog dialog) {
        this.controller = new Controller(dialog);
    }

    public static final class Controller {
        private final Dialog dialog;

        Controller(Dialog dialog) {
            this.dialog = dialog;
        }

        public void dismiss(boolean cancelled) {
            // Dialog.cancel also fires the dialog's cancel listener before dismissing it, which
            // plain dismiss does not do.
            if (cancelled) {
                dialog.cancel();
            } else {
                dialog.dismiss();
            }
        }
    }
}
