// Stand-in for Capacitor's splash screen settings: the colour and fade-in time of one showing.
package com.capacitorjs.plugins.splashscreen;

import android.graphics.Color;

public class SplashScreenSettings {
    public int backgroundColor = Color.WHITE;
    public long fadeInDuration = 200;
}
