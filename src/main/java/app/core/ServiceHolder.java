/*
 * Wraps a single Service, set once at construction and never reassigned.
 */
package app.core;

public final class ServiceHolder {
    public final Service service;

    public ServiceHolder(Service service) {
        this.service = service;
    }
}
