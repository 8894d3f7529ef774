package app.core;

/**
 * Sizing of the open-addressing tables: capacities are masks of the form 2^n - 1, and seven of
 * every eight slots may fill before the table grows.
 */
public final class CapacityUtil {
    /** The control words of an empty table: the sentinel at byte 0, then empty bytes, then a word of sentinels. */
    public static final long[] EMPTY_LONGS = {-9187201950435737345L, -1L};

    private CapacityUtil() {
    }

    /** The capacity whose growth limit holds the given number of entries. */
    public static int capacityFor(int entries) {
        return entries == 7 ? 8 : entries + (entries - 1) / 7;
    }

    /** The smallest mask of the form 2^n - 1 that is at least the request. */
    public static int roundUpPow2(int requested) {
        return requested > 0 ? -1 >>> Integer.numberOfLeadingZeros(requested) : 0;
    }

    public static int growthLimit(int capacity) {
        return capacity == 7 ? 6 : capacity - capacity / 8;
    }

    public static int nextCapacity(int capacity) {
        return capacity == 0 ? 6 : capacity * 2 + 1;
    }
}
