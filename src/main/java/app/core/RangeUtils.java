package app.core;

import app.core.cz1;

public abstract class RangeUtils {
    public static final long packRange(int start, int end) {
        if (start < 0) {
            throw new IllegalArgumentException("start cannot be negative. [start: " + start + ", " + "end: " + end + "]".toString());
        }

        if (end < 0) {
            throw new IllegalArgumentException("end cannot be negative. [start: " + start + ", " + "end: " + end + "]".toString());
        }

        int ignored = cz1.c;

        return 0L | (((long) start) << 32) | (((long) end) & 4294967295L);
    }
}
