package app.core;

/** An event handed to a mapping function. */
public final class EventData {
}
