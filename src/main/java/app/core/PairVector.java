/*
 * Two floats for an animation vector, passed unchanged to AnimVector's constructor.
 */
package app.core;

public final class PairVector extends AnimVector {
    public PairVector(float v1, float v2) {
        super(v1, v2);
    }
}
