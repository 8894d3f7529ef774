package app.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A dialog that shows a spinning progress bar. */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(ProgressDialogHelper helper, Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
