package app.core;

/** The composition of an owner view: its current content and the lifecycle it follows. */
public final class ComposeHolder {
    public final OwnerView owner;
    public final Composition composition;
    public boolean disposed;
    public ComposableLambda content;
    public Lifecycle lifecycle;

    public ComposeHolder(OwnerView owner, Composition composition) {
        this.owner = owner;
        this.composition = composition;
    }

    /** Sets the content now when the view tree has a lifecycle owner, else keeps it for later. */
    public void updateContent(ComposableLambda content) {
        LifecycleOwnerInfo info = this.owner.ownerInfo();
        if (info == null) {
            this.content = content;
        } else {
            new DispatchLambda(21, this, content).invoke(info);
        }
    }

    /** Composes the kept content once the lifecycle is created; at DESTROYED disposes it all. */
    public void onStateChanged(LifecycleState state) {
        if (state == LifecycleState.DESTROYED) {
            this.disposed = true;
            this.composition.disposed = true;
        } else if (!this.disposed && state.compareTo(LifecycleState.CREATED) >= 0) {
            updateContent(this.content);
        }
    }
}
