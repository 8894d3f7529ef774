package app.core;

public interface gi3 {
}
