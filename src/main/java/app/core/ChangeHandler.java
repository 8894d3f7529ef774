/*
 * Takes each new value of something that changes.
 */
package app.core;

public interface ChangeHandler {
    void dispatch(Object value);
}
