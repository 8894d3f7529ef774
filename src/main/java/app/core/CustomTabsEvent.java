package app.core;

/** A custom tabs lifecycle event, named by its action string. */
public final class CustomTabsEvent extends BrowserEvent {
    public final String action;

    public CustomTabsEvent(String action) {
        this.action = action;
    }
}
