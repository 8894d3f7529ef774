/*
 * Declares one check, isNullOrString, over a value of any type.
 */
package app.core;

public interface Predicate {
    boolean isNullOrString(Object value);
}
