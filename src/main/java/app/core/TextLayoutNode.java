/*
 * Holds a node's text measurer, replaced by update, and its config, read by getConfig.
 */
package app.core;

public final class TextLayoutNode {
    public TextMeasurer measurer;
    public NodeConfig config;

    public void update(TextMeasurer measurer) {
        this.measurer = measurer;
    }

    public NodeConfig getConfig() {
        return this.config;
    }
}
