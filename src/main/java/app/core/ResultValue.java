/*
 * A value that a ProxyCallback gives back.
 */
package app.core;

public interface ResultValue {}
