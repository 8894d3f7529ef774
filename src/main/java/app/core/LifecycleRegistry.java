package app.core;

import java.util.ArrayList;

public final class LifecycleRegistry extends Lifecycle {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    @Override
    public void addObserver(Object observer) {
        this.observers.add(observer);
    }
}
