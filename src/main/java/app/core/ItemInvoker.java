/*
 * Marker type with no methods, implemented by ItemInvokerImpl.
 */
package app.core;

public interface ItemInvoker {
}
