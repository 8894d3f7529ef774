/*
 * Wraps one string in a final field set at construction.
 */
package app.core;

public final class StringHolder {
    public final String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
