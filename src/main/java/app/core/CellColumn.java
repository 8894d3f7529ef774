package app.core;

/** One column of a grid: its entries by image row. */
public class CellColumn {
    public final Object entries;

    public CellColumn(GridEntry[] entries) {
        this.entries = entries;
    }
}
