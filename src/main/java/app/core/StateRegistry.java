package app.core;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** The providers of saved state by key, asked for their state when the owner saves. */
public final class StateRegistry {
    private final Map<String, BundleProvider> providers = new LinkedHashMap<>();

    public void registerProvider(String key, BundleProvider provider) {
        providers.put(key, provider);
    }

    public Bundle saveState() {
        Bundle state = new Bundle();
        for (Map.Entry<String, BundleProvider> entry : providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        return state;
    }
}
