/*
 * Contract for a display device that also takes state callbacks. Implementers supply the config
 * handle, state holder, request, and item submission and dispatch. Defaults make the setters
 * no-ops, report ready, and use the default policy.
 */
package app.core;

import java.util.ArrayList;

public interface DisplayController extends Device, StateCallback {
    default void setDisplayed(boolean display) {
    }

    ControlHandle createConfig();

    @Override
    default ControlHandle getControl() {
        // getControl delegates to createConfig, so Device callers get whatever each createConfig
        // call returns.
        return createConfig();
    }

    default boolean isReady() {
        return true;
    }

    StateSource getStateHolder();

    DisplayRequest getRequest();

    default DisplayPolicy getPolicy() {
        return DisplayPolicies.DEFAULT;
    }

    default void setVisible(boolean visible) {
    }

    void submitItems(ArrayList list);

    default void setListener(DisplayListener listener) {
    }

    void dispatchItems(ArrayList list);
}
