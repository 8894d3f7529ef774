/*
 * Zero-shutter-lag control: hands each newly acquired frame to its sink.
 */
package app.core;

import java.util.function.Consumer;

public final class ZslControl {
    public final Consumer<Frame> sink;

    public ZslControl(Consumer<Frame> sink) {
        this.sink = sink;
    }
}
