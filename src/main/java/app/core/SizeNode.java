package app.core;

/**
 * The size of a layout run; wrapSize is the size that its content asks for.
 */
public final class SizeNode extends AnchorNode {
    public int wrapSize;

    public SizeNode(NodeObserver run) {
        super(run);
    }
}
