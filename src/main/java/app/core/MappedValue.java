/*
 * A value that an ErrorHandler gives in place of a failure.
 */
package app.core;

public interface MappedValue {}
