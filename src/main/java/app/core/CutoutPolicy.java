/*
 * Subclasses decide how applyCutoutMode sets a window's display cutout handling.
 */
package app.core;

import android.view.Window;

public abstract class CutoutPolicy {
    public abstract void applyCutoutMode(Window window);
}
