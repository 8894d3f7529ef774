package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ObserverFlag {
    /** Set once the global observers are started. */
    public static final AtomicBoolean started = new AtomicBoolean();
}
