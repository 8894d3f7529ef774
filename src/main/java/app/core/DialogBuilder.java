package app.core;

import android.content.DialogInterface;

/** A list dialog's settings: who is told of a chosen item, and whether the dialog closes itself. */
public final class DialogBuilder {
    public DialogInterface.OnClickListener onClickListener;
    public boolean autoDismiss;
}
