package app.core;

import kotlin.jvm.functions.Function1;

/** A node of the layout tree and where it was last placed. Offsets are packed by OffsetMath. */
public final class LayoutNode {
    public long offset;
    public long position;
    public float zIndex;
    public Function1 layerBlock;
    public boolean motionFrame;
    public boolean attached;

    public void placeAt(long position, float zIndex, Function1 layerBlock) {
        this.position = position;
        this.zIndex = zIndex;
        this.layerBlock = layerBlock;
    }
}
