/*
 * Three priority levels, declared in the order DEFAULT, VERY_LOW, HIGHEST.
 */
package app.core;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
