package app.core;

public abstract class DefaultItems {
    public static final Descriptor[] ITEMS = {Descriptors.FIRST, Descriptors.SECOND};
}
