/*
 * Shows the splash layout and then posts two SplashRunnable tasks for this activity to the main
 * looper: the one with argument 1 runs on the next loop turn, and the one with argument 0 runs
 * after SPLASH_DELAY_MS.
 */
package com.pleasurehubv2.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.core.SplashRunnable;

/** The launcher: shows the app's name, fades it in, then opens MainActivity. */
public class SplashActivity extends Activity {

    static final long SPLASH_DELAY_MS = 1500L;

    public TextView appNameView;
    /**
     * The handler is bound to the main looper, so both posted runnables run on the UI thread that
     * owns appNameView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appNameView = findViewById(R.id.appNameView);
        handler.post(new SplashRunnable(this, 1));
        handler.postDelayed(new SplashRunnable(this, 0), SPLASH_DELAY_MS);
    }
}
