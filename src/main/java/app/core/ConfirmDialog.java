package app.core;

import java.util.function.BiConsumer;

/** A confirm dialog: the user's answer goes to its listener. */
public final class ConfirmDialog {
    public final BiConsumer<Object, Boolean> listener;

    public ConfirmDialog(BiConsumer<Object, Boolean> listener) {
        this.listener = listener;
    }

    public void complete(Object value, boolean confirmed) {
        listener.accept(value, confirmed);
    }
}
