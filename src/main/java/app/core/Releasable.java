package app.core;

/** Told once that a surface is no longer in use. */
public interface Releasable {
    void release();
}
