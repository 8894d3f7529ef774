/*
 * Offers one shared no-argument function that does nothing and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValues {
    public static final Function0 supplier = () -> Unit.INSTANCE;
}
