/*
 * A mutable box for one value of any type, initially null.
 */
package app.core;

public final class ValueHolder {
    public Object value;
}
