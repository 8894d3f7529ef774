/*
 * Captures three arguments, a ComposableLambda and change flags. When invoked with a Composer, it
 * reruns one of two composables with the captured values, chosen by kind: 0 calls
 * TextRendererKt.render, any other calls TextFieldKt.layoutText. Both paths return
 * Unit.INSTANCE.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ParameterizedLambda extends Lambda implements Function2 {
    public final int kind;

    public final ComposableLambda composer;

    public final int changed;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public ParameterizedLambda(Object obj, Object obj2, Object obj3, ComposableLambda composableLambda, int i, int i2) {
        super(2);
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.composer = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The stored flags get their low bit set before updateChangedFlags derives the
                // flags passed on.
                int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                ComposableLambda composableLambda = this.composer;
                TextRendererKt.render((Function3) this.arg0, (TextMeasurer) this.arg1, (TextStyle) this.arg2, composableLambda, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = ChangedFlags.updateChangedFlags(this.changed | 1);
                ComposableLambda composableLambda2 = this.composer;
                TextFieldKt.layoutText((EditorScope) this.arg0, (TextFieldState) this.arg1, (TextFieldStyle) this.arg2, composableLambda2, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
