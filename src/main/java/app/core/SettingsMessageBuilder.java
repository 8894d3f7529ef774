package app.core;

/**
 * The builder of ProtoSettingsMessage; it works on a new instance of the message.
 */
public final class SettingsMessageBuilder {
    public final ProtoSettingsMessage instance;

    public SettingsMessageBuilder(ProtoSettingsMessage defaultInstance) {
        this.instance = (ProtoSettingsMessage) defaultInstance.dynamicMethod(4, null);
    }
}
