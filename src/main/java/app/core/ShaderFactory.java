/*
 * Builds a shader on demand: invoke treats the brush as a ShaderSource and makes its gradient
 * across the stored size.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class ShaderFactory implements Function0 {
    public final PaintBrush brush;
    public final long size;

    public ShaderFactory(PaintBrush brush, long size) {
        this.brush = brush;
        this.size = size;
    }

    @Override
    public Object invoke() {
        return ((ShaderSource) this.brush).createShader(this.size);
    }
}
