package app.core;

/** Aggregated detection details. */
public final class br2 {
    public final j12 details;

    public br2(j12 details) {
        this.details = details;
    }
}
