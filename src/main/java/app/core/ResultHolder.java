/*
 * Immutable triple of a transform function, a source sequence and an integer cursor, set once in
 * the constructor.
 */
package app.core;

public final class ResultHolder {
    public final TransformFunction function;
    public final SourceSequence sequence;
    public final int cursor;

    public ResultHolder(TransformFunction nextTransform, SourceSequence source, int currentState) {
        this.function = nextTransform;
        this.sequence = source;
        this.cursor = currentState;
    }
}
