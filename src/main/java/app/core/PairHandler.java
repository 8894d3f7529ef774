package app.core;

/** Handles a pair of values. */
public interface PairHandler {
    void reject(Object o, Object updated);
}
