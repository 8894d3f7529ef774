/*
 * A finished operation's result, as handed to a ResultHandler.
 */
package app.core;

public interface ResultRecord {}
