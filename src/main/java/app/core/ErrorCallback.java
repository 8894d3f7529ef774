/*
 * A callback whose single method takes nothing and returns nothing.
 */
package app.core;

public interface ErrorCallback {

    void invoke();
}
