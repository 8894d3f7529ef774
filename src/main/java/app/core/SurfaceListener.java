/*
 * Hands a future's completer to the work that will complete it, and returns the future's tag.
 */
package app.core;

public interface SurfaceListener {
    Object attachCompleter(Completer completer);
}
