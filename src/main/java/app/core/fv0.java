package app.core;

import java.util.ArrayList;

/**
 * The layout's linear system: one variable per attachment, and rows that fix a variable to a
 * value.
 */
public final class fv0 {
    public final ArrayList<SolverVariable> variables = new ArrayList<>();

    public SolverVariable k(Attachment attachment) {
        if (attachment.variable == null || !this.variables.contains(attachment.variable)) {
            attachment.variable = new SolverVariable();
            this.variables.add(attachment.variable);
        }
        return attachment.variable;
    }

    public void d(SolverVariable variable, int value) {
        variable.fixed = true;
        variable.value = value;
    }
}
