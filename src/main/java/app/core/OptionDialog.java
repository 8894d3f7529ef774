package app.core;

import java.util.function.BiConsumer;

/** A dialog of options: the chosen option goes to its listener. */
public final class OptionDialog {
    public final BiConsumer<Object, Boolean> listener;

    public OptionDialog(BiConsumer<Object, Boolean> listener) {
        this.listener = listener;
    }

    public void submit(Object option, boolean chosen) {
        listener.accept(option, chosen);
    }
}
