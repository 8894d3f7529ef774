package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A texture view's preview state: the listener told once its surface is no longer in use, the
 * owner and handle of the surface in use, and the completer waiting for the next frame.
 */
public final class TextureHolder {
    public Releasable releasable;
    public OwnerRef owner;
    public HandleRef handle;
    public final AtomicReference frameFuture = new AtomicReference();
}
