/*
 * An empty class: it declares no fields, constructors or methods.
 */
package app.core;

public final class RequestRecord {
}
