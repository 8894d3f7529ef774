package app.core;

import app.core.ao2;
import app.core.cr2;
import app.core.ef2;
import app.core.hq2;
import app.core.n13;
import app.core.qw2;
import app.core.xa3;

public final class ProtoSettingsMessage extends ao2 implements hq2 {
    // Fields are read reflectively by the message schema.
    private qw2 zze;
    private ef2 zzf;
    private int zzd;
    private xa3 zzg;
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;


    static {
        ProtoSettingsMessage defaultInstance = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ao2.h(ProtoSettingsMessage.class, defaultInstance);
    }

    public static n13 newBuilder() {
        return (n13) DEFAULT_INSTANCE.d();
    }

    @Override
    public final Object m(int methodId, ao2 argument) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                String objectInfo = "";
                Object[] args = new Object[]{"", "", "", ""};
                return new cr2(DEFAULT_INSTANCE, objectInfo, args);
            }
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new n13(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setConfig(final ProtoSettingsMessage message, final qw2 config) {
        message.zze = config;
        message.zzd |= 0x1;
    }

    public static void setSettings(ProtoSettingsMessage message, ef2 settings) {
        message.zzf = settings;
        message.zzd |= 0x2;
    }
}
