package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument lambda whose kind picks the action. Kind 24 renders an element of its collection,
 * the collection itself as "(this)".
 */
public final class Modifier extends Lambda<Object> implements Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public Modifier(Object target, int kind) {
        super(1);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object element) {
        return element == target ? "(this)" : String.valueOf(element);
    }
}
