package app.core;

/** The floats an animation runs on; 1 to 3 are FloatVector, PairVector and TripleVector. */
public class AnimVector {
    public final float[] values;

    public AnimVector(float... values) {
        this.values = values;
    }

    public float get(int index) {
        return this.values[index];
    }

    public void set(int index, float value) {
        this.values[index] = value;
    }

    public int size() {
        return this.values.length;
    }
}
