package app.core;

public final class cz1 {
    public static final int c = 0;
}
