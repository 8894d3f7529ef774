/*
 * Holds DEFAULT, an anonymous DisplayPolicy that adds no behaviour of its own.
 */
package app.core;

public abstract class DisplayPolicies {
    public static final DisplayPolicy DEFAULT = new DisplayPolicy() {
    };
}
