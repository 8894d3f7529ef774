package app.core;

/** A sequence that items are read from. */
public interface SourceSequence {
}
