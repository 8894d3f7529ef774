/*
 * Tells whether the splash screen is still to stay on screen.
 */
package app.core;

public interface StateHandler {
    boolean isSplashVisible();
}
