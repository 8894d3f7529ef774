/*
 * A marker interface with no methods; Device.getControl returns one.
 */
package app.core;

public interface ControlHandle {
}
