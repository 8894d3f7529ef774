package app.core;

public final class xa3 {
}
