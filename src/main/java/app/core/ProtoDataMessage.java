package app.core;

import app.core.ao2;
import app.core.bm2;
import app.core.cr2;
import app.core.hq2;
import app.core.x03;

public final class ProtoDataMessage extends ao2 implements hq2 {
        private static final ProtoDataMessage DEFAULT_INSTANCE = new ProtoDataMessage();
        // Fields are read reflectively by the message schema.
        private int zzd;
        private int zze;
        private bm2 zzf = bm2.b;

        static {
                ao2.h(ProtoDataMessage.class, DEFAULT_INSTANCE);
        }

        @Override
        public final Object m(int methodId, ao2 argument) {
                switch (methodId - 1) {
                        case 0:
                                return (byte) 1;
                        case 2: {
                                return new cr2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                        }
                        case 3: {
                                return new ProtoDataMessage();
                        }
                        case 4: {
                                return new x03(2, DEFAULT_INSTANCE);
                        }
                        case 5: {
                                return DEFAULT_INSTANCE;
                        }
                        default: {
                                return null;
                        }
                }
        }

}
