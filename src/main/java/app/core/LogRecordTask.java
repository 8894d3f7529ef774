package app.core;

/** Runnable whose kind picks the action: kind 2 logs a record with the logger. */
public final class LogRecordTask implements Runnable {
    public final EventLogger logger;
    public final LogRecord record;
    public final LoggedEvent event;
    public final String tag;
    public final int kind;

    public LogRecordTask(EventLogger logger, LogRecord record, LoggedEvent event, String tag, int kind) {
        this.logger = logger;
        this.record = record;
        this.event = event;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void run() {
        logger.log(record, event, tag);
    }
}
