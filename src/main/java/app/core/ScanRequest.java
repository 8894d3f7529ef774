package app.core;

/** A request that a profile store's delegate applies. */
public final class ScanRequest {
}
