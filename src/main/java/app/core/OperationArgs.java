/*
 * Positional argument array, where getArg throws ArrayIndexOutOfBoundsException past its length.
 */
package app.core;

public final class OperationArgs {
    public final Object[] args;

    public OperationArgs(Object... args) {
        this.args = args;
    }

    public Object getArg(int index) {
        return this.args[index];
    }
}
