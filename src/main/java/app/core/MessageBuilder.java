package app.core;

/**
 * A message builder, kind telling which message type it builds; it works on a new instance of
 * that type.
 */
public final class MessageBuilder {
    public final int kind;
    public final GeneratedMessage instance;

    public MessageBuilder(int kind, GeneratedMessage defaultInstance) {
        this.kind = kind;
        this.instance = (GeneratedMessage) defaultInstance.dynamicMethod(4, null);
    }
}
