package app.core;

import java.util.Arrays;

/** Fills of the open-addressing tables' arrays. */
public final class ArrayOps {
    private ArrayOps() {
    }

    /** Marks every control byte empty (0x80). */
    public static void fillControl(long[] control) {
        Arrays.fill(control, -9187201950435737472L);
    }

    public static void clearRange(Object[] slots, int from, int to) {
        Arrays.fill(slots, from, to, null);
    }
}
