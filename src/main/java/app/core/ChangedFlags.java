package app.core;

public final class ChangedFlags {
    /** The low and high bits of each 3-bit parameter state, from bit 1 on. */
    private static final int LOW = 0x12492492;
    private static final int HIGH = LOW << 1;

    /** Turns each parameter state Different (0b10) into Same (0b01) for a rerun; the others stay. */
    public static int updateChangedFlags(int flags) {
        int low = flags & LOW;
        int high = flags & HIGH;
        return (flags & ~(LOW | HIGH)) | low | (high >> 1) | ((low << 1) & high);
    }
}
