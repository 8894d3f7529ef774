package app.core;

/**
 * What the message schema reads of a message type: its default instance, its field info and the
 * objects that the info names.
 */
public final class MessageInfo {
    public final GeneratedMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(GeneratedMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
