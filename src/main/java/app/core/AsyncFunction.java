package app.core;

import kotlin.coroutines.Continuation;

/** A function that may suspend; it takes a value and the continuation to resume. */
public interface AsyncFunction {
    Object invoke(Object obj, Continuation continuation);
}
