package app.core;

import kotlin.coroutines.CoroutineContext;

/** Composes content for its compositions, with effects in its coroutine context. */
public class CompositionParent {
    public final CoroutineContext context;

    public CompositionParent(CoroutineContext context) {
        this.context = context;
    }

    public CoroutineContext effectContext() {
        return this.context;
    }

    public void compose(Composition composition, ComposableLambda content) {
        content.invoke(composition.composer, 0);
    }
}
