package app.core;

/** A label handed to a mapping function. */
public final class LabelItem {
}
