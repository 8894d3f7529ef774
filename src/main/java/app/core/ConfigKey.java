/*
 * Names a key; set stores a value under it in a NodeConfig's values.
 */
package app.core;

public final class ConfigKey {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }

    public void set(NodeConfig config, Object value) {
        config.values.put(this, value);
    }
}
