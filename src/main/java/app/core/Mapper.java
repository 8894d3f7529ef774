/*
 * Single-method function from one untyped value to another.
 */
package app.core;

public interface Mapper {
    Object apply(Object value);
}
