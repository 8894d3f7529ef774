/*
 * Stateless singleton AsyncFunction that ignores its arguments and returns UnitValue.INSTANCE
 * immediately.
 */
package app.core;

public final class NoOpCallback implements AsyncFunction {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // app.core.AsyncFunction
    public final Object invoke(Object obj, Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
