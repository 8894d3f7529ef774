package app.core;

/**
 * Follows the stream state of a preview shown in previewView.
 */
public final class PreviewStreamStateObserver {
    public final PreviewView previewView;
    public StreamState state = StreamState.IDLE;

    public PreviewStreamStateObserver(PreviewView view) {
        this.previewView = view;
    }

    public synchronized void updateStreamState(StreamState state) {
        this.state = state;
    }
}
