/*
 * Holds the PluginInfo set it is given, assigned directly without copying.
 */
package app.core;

import java.util.Set;

public final class PluginInfoSet {

    public final Set<PluginInfo> plugins;

    public PluginInfoSet(Set<PluginInfo> plugins) {
        this.plugins = plugins;
    }
}
