/*
 * A TextPaint that remembers the last brush, draw style, decoration, shadow and blend mode it was
 * given, so repeated setter calls with equal values leave the paint untouched. Some changes go
 * straight to the TextPaint methods, and others go through a PaintHolder that wraps this paint and
 * is created on first use.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class StyledTextPaint extends TextPaint {
    public PaintHolder paintDelegate;
    public PaintBrush brush;
    public PackedSize brushSpec;
    public Lazy shaderLazy;
    public DrawingStyle drawStyle;
    public Decoration textDecoration;
    public TextShadow shadow;
    public int blendMode;

    public StyledTextPaint(final int flags) {
        super(flags);
    }

    public final PaintHolder getPaintDelegate() {
        PaintHolder paintHolder = this.paintDelegate;
        if (paintHolder != null) {
            return paintHolder;
        }
        PaintHolder paintHolder2 = new PaintHolder(this);
        this.paintDelegate = paintHolder2;
        return paintHolder2;
    }

    public final void setBlendMode(int mode) {
        // Only a blend mode that BlendModes.matches reports as different from the cached one
        // reaches the delegate and updates the cache.
        if (!BlendModes.matches(mode, this.blendMode)) {
            getPaintDelegate().setBlendMode(mode);
            this.blendMode = mode;
        }
    }

    public final void setBrush(PaintBrush newBrush, long size, float alpha) {
        // A null brush clears the shader together with all cached brush state.
        if (newBrush == null) {
            this.shaderLazy = null;
            this.brush = null;
            this.brushSpec = null;
            setShader(null);
            return;
        }
        // A PaintStyle brush becomes a solid colour with alpha applied; a brush that is neither
        // PaintStyle nor ShaderSource changes nothing.
        if (newBrush instanceof PaintStyle) {
            setSolidColor(ColorMath.applyAlpha(((PaintStyle) newBrush).color, alpha));
        } else if (newBrush instanceof ShaderSource) {
            PackedSize spec = this.brushSpec;
            // The cached shader is reused only for the same brush at the same size
            boolean unchanged = Intrinsics.areEqual(this.brush, newBrush) && spec != null && PackedSize.same(spec.packed, size);
            // A new lazy shader is made only when brush or size differ from the cached pair and
            // size is not the constant shown; otherwise the previous lazy shader, possibly null,
            // is reused. SYNCHRONIZED mode builds the shader once, on the first getValue.
            if (!unchanged && size != 9205357640488583168L) {
                this.brush = newBrush;
                this.brushSpec = new PackedSize(size);
                ShaderFactory factory = new ShaderFactory(newBrush, size);
                this.shaderLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, factory);
            }
            PaintHolder paintDelegate = getPaintDelegate();
            Lazy lazyShader = this.shaderLazy;
            Shader shader = lazyShader != null ? (Shader) lazyShader.getValue() : null;
            // The shader is stored on the delegate and set on its wrapped Paint, then alpha is
            // applied separately.
            paintDelegate.shader = shader;
            ((Paint) paintDelegate.target).setShader(shader);
            AlphaSetter.apply(this, alpha);
        }
    }

    public final void setDrawStyle(DrawingStyle style) {
        // Null and the current style are ignored; a style that is neither FillStyle nor StrokeSpec
        // is recorded but sets nothing.
        if (style == null || Intrinsics.areEqual(this.drawStyle, style)) {
            return;
        }
        this.drawStyle = style;
        if (style.equals(FillStyle.INSTANCE)) {
            setStyle(Paint.Style.FILL);
            return;
        }
        if (style instanceof StrokeSpec) {
            // A stroke style sets width, miter, join and cap, and removes any path effect.
            getPaintDelegate().setStyle(1);
            PaintHolder holder = getPaintDelegate();
            StrokeSpec stroke = (StrokeSpec) style;
            ((Paint) holder.target).setStrokeWidth(stroke.width);
            ((Paint) getPaintDelegate().target).setStrokeMiter(stroke.miter);
            getPaintDelegate().setStrokeJoin(stroke.join);
            getPaintDelegate().setStrokeCap(stroke.cap);
            ((Paint) getPaintDelegate().target).setPathEffect(null);
        }
    }

    public final void setShadow(TextShadow newShadow) {
        if (newShadow == null || Intrinsics.areEqual(this.shadow, newShadow)) {
            return;
        }
        this.shadow = newShadow;
        // TextShadow.NONE removes the layer instead of drawing one.
        if (newShadow.equals(TextShadow.NONE)) {
            clearShadowLayer();
        } else {
            TextShadow current = this.shadow;
            float blurRadius = current.blurRadius;
            // A zero radius would remove the shadow layer, so the smallest positive one is used instead
            setShadowLayer(blurRadius == 0.0f ? Float.MIN_VALUE : blurRadius, Offsets.x(current.offset), Offsets.y(this.shadow.offset), ColorConvert.toArgb(this.shadow.color));
        }
    }

    public final void setSolidColor(long j) {
        // The value 16 is ignored; any other colour is applied, and the cached brush and shader
        // are dropped so the solid colour shows.
        if (j != 16) {
            setColor(ColorConvert.toArgb(j));
            this.shaderLazy = null;
            this.brush = null;
            this.brushSpec = null;
            setShader(null);
        }
    }

    public final void setTextDecoration(Decoration decoration) {
        if (decoration == null || Intrinsics.areEqual(this.textDecoration, decoration)) {
            return;
        }
        this.textDecoration = decoration;
        int i = decoration.mask;
        // Bit 1 of the mask turns underline on and bit 2 turns strikethrough on; (mask | bit) ==
        // mask holds only when that bit is set. Example: mask 3 enables both.
        setUnderlineText((i | 1) == i);
        Decoration current = this.textDecoration;
        current.getClass();
        int i2 = current.mask;
        setStrikeThruText((i2 | 2) == i2);
    }
}
