/*
 * The in-app browser's event for the first page it finished loading.
 */
package app.core;

public final class FirstPageLoadedEvent {
    public final String browserId;

    public FirstPageLoadedEvent(String browserId) {
        this.browserId = browserId;
    }
}
