package app.core;

/** A subscriber that a FlowCollector holds while it collects. */
public interface FlowSubscriber {
}
