/*
 * One Runnable type covers two splash-screen steps, chosen by action. Action 0 opens MainActivity
 * with a fade and finishes the splash activity so Back does not return to it. Any other value
 * fades the app name view in over 800 ms.
 */
package app.core;

import android.content.Intent;
import android.view.animation.AlphaAnimation;

import com.pleasurehubv2.app.MainActivity;
import com.pleasurehubv2.app.SplashActivity;

public final class SplashRunnable implements Runnable {
    public final int action;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        int action = this.action;
        switch (action) {
            case 0:
                Intent intent = new Intent(
                        activity,
                        MainActivity.class
                );
                activity.startActivity(intent);
                // Replaces the default animation for the transition just started, fading the new
                // screen in and the splash out.
                activity.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                );
                activity.finish();
                break;
            default:
                AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                animation.setDuration(800L);
                // Keeps the view at full opacity after the animation ends instead of reverting to
                // its earlier alpha.
                animation.setFillAfter(true);
                activity.appNameView.startAnimation(animation);
                break;
        }
    }
}
