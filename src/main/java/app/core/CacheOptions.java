/*
 * An empty final class: no fields, methods or declared constructor.
 */
package app.core;

public final class CacheOptions {
}
