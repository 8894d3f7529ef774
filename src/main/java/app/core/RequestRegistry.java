package app.core;

import java.util.HashMap;

/** The consumers waiting for each pending request, by request key; guarded by LOCK. */
public final class RequestRegistry {
    public static final Object LOCK = new Object();
    public static final HashMap<String, Object> PENDING = new HashMap<>();

    private RequestRegistry() {
    }
}
