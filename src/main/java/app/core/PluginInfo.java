/*
 * Declares no members; PluginInfoSet holds instances of it in a set.
 */
package app.core;

public final class PluginInfo {
}
