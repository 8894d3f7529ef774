package app.core;

public enum mf1 {
    IDLE,
    STREAMING
}
