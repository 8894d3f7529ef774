package app.core;

/** The state of a text field. */
public final class TextFieldState {
}
