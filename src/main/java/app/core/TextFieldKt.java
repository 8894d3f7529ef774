/*
 * Lays out a text field by invoking its content with composer and changed flags.
 */
package app.core;

public final class TextFieldKt {
    /** Runs the field's content. */
    public static void layoutText(EditorScope scope, TextFieldState state, TextFieldStyle style, ComposableLambda content, Composer composer, int changed) {
        content.invoke(composer, changed);
    }
}
