/*
 * The in-app browser's back handler: while enabled, the back key steps back in the WebView
 * instead of closing the browser.
 */
package app.core;

public final class BackCallback {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
