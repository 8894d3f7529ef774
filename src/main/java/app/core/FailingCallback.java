package app.core;

public final class FailingCallback implements BiCallback {

    public static final FailingCallback INSTANCE = new FailingCallback();

    static {
        Registry.register(TypeChains.ofType(ChainTarget.class, new ChainStep(1)));
    }

    public FailingCallback() {
    }

    @Override
    public final void accept(Object first, Object second) {
        throw CommonUtils.toFailure(first);
    }
}
