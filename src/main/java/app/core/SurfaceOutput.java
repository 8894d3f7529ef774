/*
 * A camera output surface: its close future completes when the surface is closed.
 */
package app.core;

public final class SurfaceOutput {
    public Completer closeFuture;
}
