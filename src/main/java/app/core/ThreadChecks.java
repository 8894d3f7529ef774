/*
 * Fails with IllegalStateException off the application's main thread.
 */
package app.core;

import android.os.Looper;

public final class ThreadChecks {

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
