/*
 * Takes the events of an event stream.
 */
package app.core;

public interface EventSink {
    void onEvent(Object event);
}
