/*
 * One image acquired from an ImageSource; it stays acquired until it is closed.
 */
package app.core;

public final class Frame implements AutoCloseable {
    public final ImageSource source;
    public volatile boolean closed;

    public Frame(ImageSource source) {
        this.source = source;
    }

    @Override
    public void close() {
        closed = true;
    }
}
