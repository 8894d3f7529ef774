/*
 * Packs two non-negative ints into one long, with start in the high 32 bits and end in the low 32.
 */
package app.core;

public abstract class RangeUtils {
    public static final long packRange(int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException("start cannot be negative. [start: " + start + ", " + "end: " + end + "]");
        }

        if (end < 0) {
            throw new IllegalArgumentException("end cannot be negative. [start: " + start + ", " + "end: " + end + "]");
        }

        // For example, start 1 and end 5 give 0x0000000100000005, which is 4294967301. Both values
        // were checked non-negative, so the high bits never carry a sign.
        return (((long) start) << 32) | (((long) end) & 4294967295L);
    }
}
