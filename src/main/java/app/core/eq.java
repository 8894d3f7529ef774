package app.core;

/** Runnable whose kind picks the action: kind 2 logs a record with the logger. */
public final class eq implements Runnable {
    public final ih3 logger;
    public final ob record;
    public final zb3 event;
    public final String tag;
    public final int kind;

    public eq(ih3 logger, ob record, zb3 event, String tag, int kind) {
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
