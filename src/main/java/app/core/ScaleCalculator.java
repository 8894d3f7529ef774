package app.core;

public interface ScaleCalculator {
    long computeScale(long index, long previousScale);
}
