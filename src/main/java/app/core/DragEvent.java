package app.core;

/** A placement pass; nodes placed in it take its motion flag. */
public final class DragEvent {
    public final boolean motionFrame;

    public DragEvent(boolean motionFrame) {
        this.motionFrame = motionFrame;
    }

    public static void prepare(DragEvent event, LayoutNode node) {
        node.motionFrame = event.motionFrame;
    }
}
