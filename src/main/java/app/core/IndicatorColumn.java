package app.core;

/** A row indicator column: the first side of the bounds when horizontal, else the second. */
public final class IndicatorColumn extends CellColumn {
    public final Object bounds;
    public final boolean horizontal;

    public IndicatorColumn(GridEntry[] entries, CornerBox bounds, boolean horizontal) {
        super(entries);
        this.bounds = bounds;
        this.horizontal = horizontal;
    }

    /** Drops the entries whose row is past the grid's last row. */
    public void alignRows(GridEntry[] entries, GridEntry grid) {
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] != null && entries[i].row > grid.row) {
                entries[i] = null;
            }
        }
    }

    /** The entry index of an image row, counted from the top of the bounds. */
    public int indexForPosition(int position) {
        CornerBox box = (CornerBox) this.bounds;
        return position - (int) Math.min(box.firstStart.position, box.secondStart.position);
    }
}
