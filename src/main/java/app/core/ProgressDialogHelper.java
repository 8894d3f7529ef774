package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The loading dialog of a context, which message 1 (its timeout) dismisses. */
public final class ProgressDialogHelper {
    public final Context context;
    public Dialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            new DialogRunnable(this, 1).run();
        }
        return true;
    });

    public ProgressDialogHelper(Context context) {
        this.context = context;
    }
}
