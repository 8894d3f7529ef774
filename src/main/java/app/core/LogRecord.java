package app.core;

/** A log record built from its builder. */
public final class LogRecord {
    public final LogRecordBuilder builder;
    public final int kind;

    public LogRecord(LogRecordBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }
}
