package app.core;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The observers told of every global change, each a Function1 given Unit. */
public final class GlobalObservers {
    public static final Object LOCK = new Object();
    public static volatile Object observers = Collections.emptyList();

    public static void notifyObservers() {
        for (Object observer : (List) observers) {
            ((Function1) observer).invoke(Unit.INSTANCE);
        }
    }
}
