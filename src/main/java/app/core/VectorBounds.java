/*
 * MIN and MAX vectors for one to four components, built once when the class loads; every MIN
 * component is negative infinity and every MAX component positive infinity, so each finite value
 * lies between them.
 */
package app.core;

/** Unbounded lower and upper bounds for each vector size. */
public final class VectorBounds {
    private static final float LO = Float.NEGATIVE_INFINITY;
    private static final float HI = Float.POSITIVE_INFINITY;
    public static final AnimVector MIN_SINGLE = new FloatVector(LO);
    public static final AnimVector MAX_SINGLE = new FloatVector(HI);
    public static final AnimVector MIN_PAIR = new PairVector(LO, LO);
    public static final AnimVector MAX_PAIR = new PairVector(HI, HI);
    public static final AnimVector MIN_TRIPLE = new TripleVector(LO, LO, LO);
    public static final AnimVector MAX_TRIPLE = new TripleVector(HI, HI, HI);
    public static final AnimVector MIN_QUAD = new AnimVector(LO, LO, LO, LO);
    public static final AnimVector MAX_QUAD = new AnimVector(HI, HI, HI, HI);
}
