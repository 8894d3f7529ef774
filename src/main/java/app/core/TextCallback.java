/*
 * Callback that takes one string and returns nothing.
 */
package app.core;

public interface TextCallback {

    void invoke(String text);
}
