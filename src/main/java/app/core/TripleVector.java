/*
 * An animation vector of three components, passed unchanged to AnimVector.
 */
package app.core;

public final class TripleVector extends AnimVector {
    public TripleVector(float v1, float v2, float v3) {
        super(v1, v2, v3);
    }
}
