/*
 * Holds the completer of a capture request's completion.
 */
package app.core;

public final class CompleteListenerHolder {
    public Completer listener;
}
