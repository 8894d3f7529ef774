package app.core;

/** One step of a type chain: a type or a level over the next step, or the numbered first step. */
public final class ChainStep {
    public final Class<?> type;
    public final int level;
    public final ChainStep next;

    public ChainStep(int level) {
        this(null, level, null);
    }

    ChainStep(Class<?> type, int level, ChainStep next) {
        this.type = type;
        this.level = level;
        this.next = next;
    }
}
