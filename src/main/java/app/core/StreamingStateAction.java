package app.core;

/**
 * Chained callbacks: {@link #apply} returns the next future from the controller,
 * {@link #map} switches its state to {@code STREAMING}.
 */
public final class StreamingStateAction implements FutureFunction, MapFunction {
    public final PreviewStreamStateObserver controller;

    public StreamingStateAction(PreviewStreamStateObserver controller) {
        this.controller = controller;
    }

    @Override
    public PendingResult apply(Object input) {
        return controller.previewView.waitForNextFrame();
    }

    @Override
    public Object map(Object input) {
        controller.updateStreamState(StreamState.STREAMING);
        return null;
    }
}
