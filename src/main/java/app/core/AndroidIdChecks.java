package app.core;

public abstract class AndroidIdChecks {

    /**
     * An emulator has no Android id, or one of only zeros.
     */
    public static boolean isEmulatorId(String androidId) {
        return androidId == null || androidId.replace('0', ' ').trim().isEmpty();
    }
}
