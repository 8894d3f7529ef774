package app.core;

import android.app.Dialog;

/** The dialog that a builder made. */
public final class DialogHolder {
    public Dialog dialog;
}
