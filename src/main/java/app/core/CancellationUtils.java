/*
 * Static helpers to create an Android CancellationSignal and to cancel one the caller holds.
 */
package app.core;

import android.os.CancellationSignal;

public abstract class CancellationUtils {

    public static CancellationSignal createSignal() {
        return new CancellationSignal();
    }

    public static void cancelSignal(CancellationSignal signal) {
        signal.cancel();
    }
}
