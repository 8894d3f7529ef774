package app.core;

import java.util.List;

/**
 * The kinds of code that the barcode reader knows, each with the other names it goes by.
 */
public enum NamedEntry {
    QR_CODE("QR"),
    DATA_MATRIX(),
    AZTEC("Aztec Code"),
    PDF_417(),
    LINEAR("Barcode", "One-dimensional");

    public static final List<NamedEntry> ENTRIES = List.of(values());

    public final List<String> aliases;

    NamedEntry(String... aliases) {
        this.aliases = List.of(aliases);
    }
}
