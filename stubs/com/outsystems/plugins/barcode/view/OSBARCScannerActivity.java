// Stand-in for the OutSystems barcode plug-in's scanner activity: a plain activity that takes a
// scan result while it is in front, with the state of its permission dialog.
package com.outsystems.plugins.barcode.view;

import android.app.Activity;

public class OSBARCScannerActivity extends Activity {
    /** Whether the scanner's permission dialog shows. */
    public final State permissionDialogShown = new State();
    /** Whether the activity takes a result: from resume to pause. */
    public boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    /** A value the scanner's screen reads. */
    public static final class State {
        public volatile Object value;

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
