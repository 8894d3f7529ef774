package app.core;

/** The style of a text field. */
public final class TextFieldStyle {
}
