package app.core;

/** The style of rendered text. */
public final class TextStyle {
}
