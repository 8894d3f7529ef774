/*
 * Generated message holding three submessages and an int, zzd, whose bits record which submessages
 * the static setters have assigned. A shared default instance is registered when the class loads;
 * newBuilder and dynamicMethod both start from it.
 */
package app.core;

public final class ProtoSettingsMessage extends GeneratedMessage implements ProtoMessage {
    // Fields are read reflectively by the message schema.
    private ConfigMessage zze;
    private SettingsMessage zzf;
    private int zzd;
    private ExtraMessage zzg;
    /**
     * Assigned in the static block before registration, and never reassigned.
     */
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;


    static {
        ProtoSettingsMessage defaultInstance = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtoSettingsMessage.class, defaultInstance);
    }

    /**
     * The builder comes from the default instance's createBuilder. The cast throws
     * ClassCastException if that result is not a SettingsMessageBuilder.
     */
    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodId, GeneratedMessage argument) {
        // methodId 1 returns byte 1, 2 returns null, 3 builds the schema description, 4 makes a
        // fresh message, 5 makes a builder and 6 returns the default instance; any other id
        // returns null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                String objectInfo = "";
                Object[] args = new Object[]{"", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, objectInfo, args);
            }
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Stores config in zze and ORs bit 0x1 into zzd. The bit is raised even when config is null,
     * and no method here clears it.
     */
    public static void setConfig(final ProtoSettingsMessage message, final ConfigMessage config) {
        message.zze = config;
        message.zzd |= 0x1;
    }

    /**
     * Stores settings in zzf and ORs bit 0x2. The two setters' bits are independent, so calling
     * both leaves zzd at 3 if it started at 0.
     */
    public static void setSettings(ProtoSettingsMessage message, SettingsMessage settings) {
        message.zzf = settings;
        message.zzd |= 0x2;
    }
}
