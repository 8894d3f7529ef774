package app.core;

/** A view handed to a mapping function. */
public final class ViewData {
}
