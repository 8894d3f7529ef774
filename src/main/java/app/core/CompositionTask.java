/*
 * Wraps composable content as a two-argument function, so the runtime can call it with a composer
 * and a changed value.
 */
package app.core;

import kotlin.jvm.functions.Function2;

/** Runs a holder's content. */
public final class CompositionTask implements Function2 {
    public final ComposeHolder holder;
    public final ComposableLambda content;
    public final int kind;

    public CompositionTask(ComposeHolder holder, ComposableLambda content, int kind) {
        this.holder = holder;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Returns whatever the content returns; holder and kind are only stored and play no part
        // in the call.
        return this.content.invoke(composer, changed);
    }
}
