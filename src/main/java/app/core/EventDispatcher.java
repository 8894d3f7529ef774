package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each event to its listeners in the order they were added. */
public final class EventDispatcher {
    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void handle(Object event) {
        for (EventListener listener : this.listeners) {
            listener.onEvent(event);
        }
    }

    public void unregister(EventListener listener) {
        this.listeners.remove(listener);
    }
}
