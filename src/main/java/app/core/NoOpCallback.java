/*
 * Stateless singleton AsyncFunction that ignores its arguments and returns Unit.INSTANCE
 * immediately.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpCallback implements AsyncFunction {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // app.core.AsyncFunction
    public final Object invoke(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
