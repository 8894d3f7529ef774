package app.core;

/**
 * Follows the stream state of a preview shown in the view O.
 */
public final class gf1 {
    public final of1 O;
    public mf1 state = mf1.IDLE;

    public gf1(of1 view) {
        this.O = view;
    }

    public synchronized void c(mf1 state) {
        this.state = state;
    }
}
