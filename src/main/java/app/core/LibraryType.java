package app.core;

/** The kind of library that logs: the thick one, with its own model, or the thin one. */
public enum LibraryType {
    TYPE_THICK,
    TYPE_THIN
}
