/*
 * The shared list of listeners: it is replaced, never changed, under LOCK.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public static final Object LOCK = new Object();
    public static volatile List<Object> listeners = new ArrayList<>();
}
