/*
 * Takes the result that a launched activity sent back.
 */
package app.core;

public interface ValueHandler {
    void onFileChooserResult(Object value);
}
