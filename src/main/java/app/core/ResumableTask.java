package app.core;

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
                FunctionOne handler = (FunctionOne) this.target;
                handler.invoke(failure);
                return;
            default:
                JobState job = getJob();
                Object outcome = JobState.STATE.get(job);
                AwaitContinuation cont = (AwaitContinuation) this.target;
                if (outcome instanceof FailedState) {
                    FailedState resumeMsg = (FailedState) outcome;
                    Throwable cause = resumeMsg.cause;
                    Object obj = Failures.create(cause);
                    cont.resumeWith(obj);
                } else {
                    Object value = States.unbox(outcome);
                    cont.resumeWith(value);
                }
                return;
        }
    }
}
