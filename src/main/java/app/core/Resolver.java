/*
 * Looks up an instance of the given class, returned as that type.
 */
package app.core;

public interface Resolver {
    <T> T resolve(Class<T> type);
}
