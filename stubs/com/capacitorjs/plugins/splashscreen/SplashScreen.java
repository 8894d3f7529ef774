// Stand-in for Capacitor's splash screen plug-in: a plain full-window view laid over the
// activity and faded in.
package com.capacitorjs.plugins.splashscreen;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen {
    private boolean isVisible;

    /** Shows the splash over the activity, fading it in and telling the listener. */
    public static void show(SplashScreen splash, AppCompatActivity activity, SplashScreenSettings settings, Animator.AnimatorListener listener) {
        View view = new View(activity);
        view.setBackgroundColor(settings.backgroundColor);
        view.setAlpha(0f);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splash.isVisible = true;
        view.animate().alpha(1f).setDuration(settings.fadeInDuration).setListener(listener).start();
    }

    public static boolean isVisible(SplashScreen splash) {
        return splash.isVisible;
    }
}
