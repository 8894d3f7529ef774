/*
 * Takes a finished operation's result.
 */
package app.core;

public interface ResultHandler {
    void onResult(ResultRecord resultRecord);
}
