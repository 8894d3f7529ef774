/*
 * Completion node whose kind picks one of two behaviours. Kind 0 treats target as a Function1 and
 * passes it the failure. Any other kind treats target as a Continuation and resumes it with the
 * job's final state. isOnCancelling is false for every kind.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ResumableTask extends CompletionNode {
    public final int kind;
    public final Object target;

    public ResumableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean isOnCancelling() {
        int discriminator = this.kind;
        switch (discriminator) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void handle(Throwable failure) {
        int discriminator = this.kind;
        switch (discriminator) {
            case 0:
                // target must match kind; a mismatched pair throws ClassCastException here or at
                // the Continuation cast.
                Function1 handler = (Function1) this.target;
                handler.invoke(failure);
                return;
            default:
                JobState job = getJob();
                // Reads the job's state rather than the failure argument. A FailedState resumes
                // the continuation with a Result failure carrying its cause. Any other state is
                // unboxed and resumed as a success value.
                Object outcome = JobState.STATE.get(job);
                Continuation cont = (Continuation) this.target;
                if (outcome instanceof FailedState) {
                    FailedState resumeMsg = (FailedState) outcome;
                    Throwable cause = resumeMsg.cause;
                    Object obj = ResultKt.createFailure(cause);
                    cont.resumeWith(obj);
                } else {
                    Object value = States.unbox(outcome);
                    cont.resumeWith(value);
                }
                return;
        }
    }
}
