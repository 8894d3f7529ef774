/*
 * Abstract lifecycle whose only contract here is adding an observer.
 */
package app.core;

public abstract class Lifecycle {
    public abstract void addObserver(Object observer);
}
