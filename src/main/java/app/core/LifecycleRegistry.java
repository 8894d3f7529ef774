package app.core;

import java.util.ArrayList;

public final class LifecycleRegistry extends Lifecycle {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    /** Stores the observer and tells it the current state. */
    @Override
    public void addObserver(Object observer) {
        this.observers.add(observer);
        ((ComposeHolder) observer).onStateChanged(this.state);
    }

    /** Moves the state and tells every observer. */
    public void setState(LifecycleState state) {
        this.state = state;
        for (Object observer : new ArrayList<>(this.observers)) {
            ((ComposeHolder) observer).onStateChanged(state);
        }
    }
}
