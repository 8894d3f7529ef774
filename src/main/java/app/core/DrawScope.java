package app.core;

import android.graphics.Canvas;

/** A canvas to draw on and the content that drawContent draws first. */
public final class DrawScope {
    public final Canvas canvas;
    public final Runnable content;

    public DrawScope(Canvas canvas, Runnable content) {
        this.canvas = canvas;
        this.content = content;
    }

    public void drawContent() {
        this.content.run();
    }
}
