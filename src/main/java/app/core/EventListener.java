/*
 * Receives each event that an EventDispatcher passes along, one call per event.
 */
package app.core;

public interface EventListener {
    void onEvent(Object event);
}
