package app.core;

/** A sequence that gives the sequence left after dropping or taking a number of its items. */
public interface TrimmableSequence {
    ItemSequence getEmptyChild(int i);
}
