/*
 * Anything that can hand out a ControlHandle through getControl.
 */
package app.core;

public interface Device {
    ControlHandle getControl();
}
