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

    public final ComposableLambda content;

    public final int changed;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public ParameterizedLambda(Object arg0, Object arg1, Object arg2, ComposableLambda content, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The stored flags get their low bit set before updateChangedFlags derives the
                // flags passed on.
                TextRendererKt.render((Function3) this.arg0, (TextMeasurer) this.arg1, (TextStyle) this.arg2, this.content, composer, ChangedFlags.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                TextFieldKt.layoutText((EditorScope) this.arg0, (TextFieldState) this.arg1, (TextFieldStyle) this.arg2, this.content, (Composer) obj, ChangedFlags.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
