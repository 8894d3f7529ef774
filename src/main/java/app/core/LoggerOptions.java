/*
 * Immutable holder that hands a LoggingSettings reference to the logger.
 */
package app.core;

/** Options of the logger. */
public final class LoggerOptions {
    public final LoggingSettings settings;

    public LoggerOptions(LoggingSettings settings) {
        this.settings = settings;
    }
}
