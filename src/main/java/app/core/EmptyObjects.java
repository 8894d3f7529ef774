/*
 * A shared zero-length Object array, so callers need not allocate their own.
 */
package app.core;

public final class EmptyObjects {
    public static final Object[] EMPTY = new Object[0];
}
