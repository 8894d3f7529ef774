package app.core;

/**
 * A preview's view: g gives the future of its next frame.
 */
public interface of1 {
    zv0 g();
}
