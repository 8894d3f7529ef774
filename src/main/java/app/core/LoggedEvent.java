package app.core;

/** Events that the logger records. */
public enum LoggedEvent {
    UNKNOWN_EVENT,
    AGGREGATED_ON_DEVICE_BARCODE_DETECTION
}
