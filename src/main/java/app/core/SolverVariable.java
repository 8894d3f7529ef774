/*
 * Two mutable public fields: an int value and a fixed flag.
 */
package app.core;

public final class SolverVariable {
    public boolean fixed;
    public int value;
}
