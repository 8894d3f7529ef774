package app.core;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/** A left-to-right gradient through the colours, across the size it is made for. */
public final class ShaderSource extends PaintBrush {
    public final int[] colors;

    public ShaderSource(int... colors) {
        this.colors = colors;
    }

    public Shader createShader(long size) {
        return new LinearGradient(0.0f, 0.0f, Offsets.x(size), 0.0f, this.colors, null, Shader.TileMode.CLAMP);
    }
}
