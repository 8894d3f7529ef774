/*
 * The in-app browser's event for each later page it finished loading, with the page's title.
 */
package app.core;

public final class PageLoadedEvent {
    public final String browserId;
    public final String title;

    public PageLoadedEvent(String browserId, String title) {
        this.browserId = browserId;
        this.title = title;
    }
}
