package app.core;

public final class qw2 {
}
