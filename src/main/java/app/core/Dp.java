/*
 * Static helpers for dp floats: exact comparison, and text where NaN prints as Dp.Unspecified.
 */
package app.core;

/** Helpers of dp values. */
public final class Dp {
    private Dp() {
    }

    public static boolean areEqual(float first, float second) {
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0.
        return Float.compare(first, second) == 0;
    }

    public static String format(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
