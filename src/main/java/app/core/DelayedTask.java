/*
 * Runnable whose construction-time kind picks the action: kind 0 starts the owner, and any other
 * kind calls cancel(true) on the owner's future.
 */
package app.core;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final TaskOwner owner;

    public DelayedTask(TaskOwner taskOwner, int i) {
        this.kind = i;
        this.owner = taskOwner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.start();
                break;
            default:
                this.owner.future.cancel(true);
                break;
        }
    }
}
