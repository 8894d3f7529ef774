package app.core;

/** An event of the in-app browser. */
public abstract class BrowserEvent {
}
