/*
 * Ring buffer of the latest frames for zero-shutter-lag capture: pendingCount counts the images
 * announced and not yet enqueued, and a full buffer closes its oldest frame.
 */
package app.core;

import java.util.ArrayDeque;

public final class ZslBuffer {
    public final Object lock = new Object();
    public int pendingCount;
    public final ArrayDeque<Frame> frames = new ArrayDeque<>();
    public final int capacity;

    public ZslBuffer(int capacity) {
        this.capacity = capacity;
    }

    public void enqueue(ImageSource imageSource) {
        Frame frame = imageSource.acquire();
        synchronized (lock) {
            pendingCount--;
            if (frame != null) {
                frames.addLast(frame);
                if (frames.size() > capacity) {
                    frames.removeFirst().close();
                }
            }
        }
    }
}
