package app.core;

/** A service that a Resolver hands out. */
public interface Service {
}
