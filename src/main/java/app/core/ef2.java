package app.core;

public final class ef2 {
}
