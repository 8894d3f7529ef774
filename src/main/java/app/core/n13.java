package app.core;

/**
 * The builder of ProtoSettingsMessage; it works on a new instance of the message.
 */
public final class n13 {
    public final ProtoSettingsMessage instance;

    public n13(ProtoSettingsMessage defaultInstance) {
        this.instance = (ProtoSettingsMessage) defaultInstance.m(4, null);
    }
}
