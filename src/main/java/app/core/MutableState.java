package app.core;

/** A value that can be read and replaced. */
public final class MutableState {
    public Object value;

    public MutableState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
