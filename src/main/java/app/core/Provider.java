/*
 * Produces an object, using the given Resolver to look up other types.
 */
package app.core;

public interface Provider {
    Object provide(Resolver resolver);
}
