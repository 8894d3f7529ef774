package app.core;

import kotlin.jvm.functions.Function1;

/** Converts values to vectors and back, each way a Function1. */
public final class VectorConverter {
    public final Object toVector;
    public final Object fromVector;

    public VectorConverter(Function1 toVector, Function1 fromVector) {
        this.toVector = toVector;
        this.fromVector = fromVector;
    }
}
