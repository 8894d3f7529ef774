package app.core;

/** Settings of the logging library; thickLibrary is true for the thick library. */
public final class LoggingSettings {
    public final boolean thickLibrary;

    public LoggingSettings(boolean thickLibrary) {
        this.thickLibrary = thickLibrary;
    }
}
