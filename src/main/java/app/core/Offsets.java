package app.core;

/** Offsets packed as two floats: x in the high 32 bits, y in the low. */
public final class Offsets {
    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }
}
