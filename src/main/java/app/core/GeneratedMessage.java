package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A generated message. Each message type registers its default instance and answers the method
 * ids of dynamicMethod: 1 whether it is initialized, 2 mark it initialized, 3 its message info,
 * 4 a new instance, 5 a new builder, 6 its default instance.
 */
public abstract class GeneratedMessage {
    public static final ConcurrentHashMap<Class<?>, GeneratedMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, GeneratedMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int methodId, GeneratedMessage argument);

    public final Object createBuilder() {
        return dynamicMethod(5, null);
    }
}
