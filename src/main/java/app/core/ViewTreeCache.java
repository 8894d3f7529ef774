/*
 * Keeps ViewHolders per view in a WeakHashMap, so entries vanish with their views, and sets insets
 * animation callbacks.
 */
package app.core;

import android.view.View;
import android.view.WindowInsetsAnimation;

import java.util.WeakHashMap;

public final class ViewTreeCache {
    /** The ViewHolder of each view. */
    public static final WeakHashMap<View, ViewHolder> viewCache = new WeakHashMap<>();

    public static void setAnimationCallback(View view, WindowInsetsAnimation.Callback callback) {
        view.setWindowInsetsAnimationCallback(callback);
    }
}
