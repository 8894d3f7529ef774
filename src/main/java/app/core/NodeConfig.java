package app.core;

import java.util.HashMap;

/** The configuration of a node: whether it is enabled and the values set by key. */
public final class NodeConfig {
    public boolean enabled;
    public final HashMap<ConfigKey, Object> values = new HashMap<>();
}
