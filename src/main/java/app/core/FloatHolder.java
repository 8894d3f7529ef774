/*
 * Holds a boxed Float, which may be null, in an immutable holder.
 */
package app.core;

public final class FloatHolder {
    public final Float value;

    public FloatHolder(Float value) {
        this.value = value;
    }
}
