package app.core;

/**
 * A preview's view: waitForNextFrame gives the future of its next frame.
 */
public interface PreviewView {
    PendingResult waitForNextFrame();
}
