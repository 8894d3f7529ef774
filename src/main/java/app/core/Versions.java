package app.core;

public final class Versions {
    public static final int VERSION = 1;
}
