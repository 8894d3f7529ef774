package app.core;

import java.util.HashSet;

/** What a parent composes into: the applier of its nodes, its composer, and the values read. */
public final class Composition {
    public final CompositionParent parent;
    public final NodeApplier applier;
    public final Composer composer = new Composer();
    public final HashSet<Object> reads = new HashSet<>();
    public boolean disposed;

    public Composition(CompositionParent parent, NodeApplier applier) {
        this.parent = parent;
        this.applier = applier;
    }

    public void recordRead(Object value) {
        this.reads.add(value);
    }
}
