/*
 * A one-component animation vector: size is 1, and every index reads or writes the same value.
 */
package app.core;

public final class FloatVector extends AnimVector {
    public float value;

    public FloatVector(float value) {
        this.value = value;
    }

    @Override
    public float get(int index) {
        return this.value;
    }

    @Override
    public void set(int index, float value) {
        this.value = value;
    }

    @Override
    public int size() {
        return 1;
    }
}
