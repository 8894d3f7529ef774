package app.core;

/** How a scan ended, as the scanner activity's result code. */
public final class ScanOutcome {
    public final int resultCode;

    public ScanOutcome(int resultCode) {
        this.resultCode = resultCode;
    }
}
