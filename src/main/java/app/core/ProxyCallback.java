/*
 * Maps a value to the result that replaces it.
 */
package app.core;

public interface ProxyCallback {
    ResultValue apply(Object value);
}
