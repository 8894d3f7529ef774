/*
 * Runs one of two actions on a ProgressDialogHelper, chosen by kind: 0 shows a loading dialog, any
 * other value dismisses it. Both branches share the helper's dialog and handler, and both report
 * exceptions to ErrorLog instead of throwing them.
 */
package app.core;

import android.app.Dialog;

public final class DialogRunnable implements Runnable {
    public final int kind;
    public final ProgressDialogHelper helper;

    public DialogRunnable(ProgressDialogHelper helper, int i) {
        kind = i;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProgressDialogHelper showHelper = this.helper;
                // The dialog is created once, on first show, and made non-cancelable.
                if (showHelper.dialog == null) {
                    LoadingDialog loadingDialog = new LoadingDialog(showHelper, showHelper.context);
                    showHelper.dialog = loadingDialog;
                    loadingDialog.setCancelable(false);
                }
                try {
                    if (showHelper.dialog.isShowing()) {
                        return;
                    }
                    showHelper.dialog.show();
                    // Message 1 is queued on the helper's handler for 10000 ms later; the dismiss
                    // branch removes it so it does not arrive after the dialog has closed.
                    showHelper.handler.sendEmptyMessageDelayed(1, 10000L);
                    return;
                } catch (Exception e) {
                    ErrorLog.report(e);
                    return;
                }
            default:
                ProgressDialogHelper dismissHelper = this.helper;
                Dialog dialog = dismissHelper.dialog;
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                try {
                    dismissHelper.handler.removeMessages(1);
                    dismissHelper.dialog.dismiss();
                    return;
                } catch (Exception e2) {
                    ErrorLog.report(e2);
                    return;
                }
        }
    }
}
