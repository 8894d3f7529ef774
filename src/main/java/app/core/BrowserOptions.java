/*
 * The in-app browser's options: clear the page storage under the browser's prefix, swap the
 * navigation buttons, and let the back key step back in the WebView.
 */
package app.core;

public final class BrowserOptions {
    public final boolean clearStorage;
    public final boolean reversedNavigation;
    public final boolean handleBackInWebView;

    public BrowserOptions(boolean clearStorage, boolean reversedNavigation, boolean handleBackInWebView) {
        this.clearStorage = clearStorage;
        this.reversedNavigation = reversedNavigation;
        this.handleBackInWebView = handleBackInWebView;
    }
}
