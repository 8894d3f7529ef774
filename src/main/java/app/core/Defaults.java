/*
 * Holds the shared default Spec, assigned once at class initialization.
 */
package app.core;

public abstract class Defaults {
    public static final Spec defaultSpec;

    static {
        defaultSpec = Spec.DEFAULT;
    }
}
