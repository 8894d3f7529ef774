/*
 * Holds the completer of a future that is set from outside.
 */
package app.core;

public final class SettableHolder {
    public Completer future;
}
