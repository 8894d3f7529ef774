package app.core;

/** The scope a text field is laid out in. */
public final class EditorScope {
}
