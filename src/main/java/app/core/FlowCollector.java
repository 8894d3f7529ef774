/*
 * Shared state for collecting a flow: a lock, the subscriber list and an atomic subscribed flag.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlowCollector {
    public final Object lock = new Object();
    public final ArrayList<Object> subscribers = new ArrayList<>();
    /** 1 while there are subscribers. */
    public final AtomicInteger subscribedFlag = new AtomicInteger();
}
