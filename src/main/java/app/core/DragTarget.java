package app.core;

import kotlin.jvm.functions.Function1;

public final class DragTarget {
    /** Configures the layer the node is placed on. */
    public final Function1 layerBlock;

    public DragTarget(Function1 layerBlock) {
        this.layerBlock = layerBlock;
    }
}
