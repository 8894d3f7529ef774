package app.core;

import android.util.Log;

/** Logs an error that the app goes on past. */
public final class ErrorLog {
    public static void report(Exception e) {
        Log.e("ErrorLog", String.valueOf(e), e);
    }
}
