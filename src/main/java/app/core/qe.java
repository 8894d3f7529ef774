package app.core;

/** Identifies a camera. */
public interface qe {
}
