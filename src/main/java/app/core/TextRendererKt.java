package app.core;

import kotlin.jvm.functions.Function3;

public final class TextRendererKt {
    /** Runs the decoration with the content as its inner part. */
    public static void render(Function3 decoration, TextMeasurer measurer, TextStyle style, ComposableLambda content, Composer composer, int changed) {
        decoration.invoke(content, composer, changed);
    }
}
