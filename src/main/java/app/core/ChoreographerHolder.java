package app.core;

import android.view.Choreographer;

/** Holds the choreographer of the thread that created it. */
public final class ChoreographerHolder {
    public final Object choreographer = Choreographer.getInstance();
}
