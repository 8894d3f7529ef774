package app.core;

/** Builder of a log record. */
public final class LogRecordBuilder {
    public final int kind;
    public LibraryType libraryType;
    public AggregatedDetection detection;

    public LogRecordBuilder(int kind) {
        this.kind = kind;
    }
}
