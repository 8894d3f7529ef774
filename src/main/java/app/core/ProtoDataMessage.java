/*
 * Generated message with two int fields and a byte-string field. A shared default instance is
 * registered when the class loads, and dynamicMethod answers the runtime's operation requests by
 * number.
 */
package app.core;

public final class ProtoDataMessage extends GeneratedMessage implements ProtoMessage {
        /**
         * Created before the static block runs, so registration always sees a non-null instance.
         */
        private static final ProtoDataMessage DEFAULT_INSTANCE = new ProtoDataMessage();
        // Fields are read reflectively by the message schema.
        private int zzd;
        private int zze;
        /**
         * Starts as ByteString.EMPTY, so a new message never holds null here.
         */
        private ByteString zzf = ByteString.EMPTY;

        static {
                // Registers the shared default instance against this class when the class is first
                // initialised.
                GeneratedMessage.registerDefaultInstance(ProtoDataMessage.class, DEFAULT_INSTANCE);
        }

        @Override
        public final Object dynamicMethod(int methodId, GeneratedMessage argument) {
                // Operation numbers are shifted down by one, so methodId 1 maps to case 0.
                // methodId 2 has no case here and returns null through default, as any unknown id
                // does.
                switch (methodId - 1) {
                        case 0:
                                return (byte) 1;
                        case 2: {
                                // Builds the schema description from the default instance and its
                                // fixed argument strings.
                                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                        }
                        case 3: {
                                return new ProtoDataMessage();
                        }
                        case 4: {
                                // The builder is created with 2 and starts from the default
                                // instance.
                                return new MessageBuilder(2, DEFAULT_INSTANCE);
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
