/*
 * Carries one integer kind, fixed when the source is made.
 */
package app.core;

public final class TimeSource {

    public final int kind;

    public TimeSource(int kind) {
        this.kind = kind;
    }
}
