package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records the encoder registered for each type.
 */
public final class EncoderRegistry {

    public final Map<Class<?>, Object> encoders = new LinkedHashMap<>();

    public void register(Class<?> type, Object encoder) {
        encoders.put(type, encoder);
    }
}
