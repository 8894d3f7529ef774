package app.core;

import java.util.ArrayList;

/**
 * The layout's linear system: one variable per attachment, and rows that fix a variable to a
 * value.
 */
public final class LinearSystem {
    public final ArrayList<SolverVariable> variables = new ArrayList<>();

    public SolverVariable createObjectVariable(Attachment attachment) {
        if (attachment.variable == null || !this.variables.contains(attachment.variable)) {
            attachment.variable = new SolverVariable();
            this.variables.add(attachment.variable);
        }
        return attachment.variable;
    }

    public void addEquality(SolverVariable variable, int value) {
        variable.fixed = true;
        variable.value = value;
    }
}
