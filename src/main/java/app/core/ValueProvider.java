/*
 * Supplies one value on demand through get, typed only as Object.
 */
package app.core;

public interface ValueProvider {

    Object get();
}
