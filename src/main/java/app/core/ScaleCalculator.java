/*
 * Computes a scale, returned as a long, from two sizes given as longs.
 */
package app.core;

public interface ScaleCalculator {
    long computeScale(long srcSize, long dstSize);
}
