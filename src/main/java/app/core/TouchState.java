package app.core;

public final class TouchState {
    /** 2 when the last ACTION_DOWN was handled, 3 when it was not. */
    public int state;
}
