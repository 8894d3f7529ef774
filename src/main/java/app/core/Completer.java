/*
 * Completes a future once with a value; later sets are ignored.
 */
package app.core;

public final class Completer {
    public boolean done;
    public Object value;

    public boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }
}
