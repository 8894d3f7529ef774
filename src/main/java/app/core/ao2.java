package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A generated message. Each message type registers its default instance and answers the method
 * ids of m: 1 whether it is initialized, 2 mark it initialized, 3 its message info, 4 a new
 * instance, 5 a new builder, 6 its default instance.
 */
public abstract class ao2 {
    public static final ConcurrentHashMap<Class<?>, ao2> defaultInstances = new ConcurrentHashMap<>();

    public static void h(Class<?> type, ao2 defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object m(int methodId, ao2 argument);

    public final Object d() {
        return m(5, null);
    }
}
