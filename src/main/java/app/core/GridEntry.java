package app.core;

/**
 * A codeword of a grid column, with its value, bucket and row; as a PaintHolder's geometry it
 * gives the grid's column and row counts.
 */
public final class GridEntry {
    public final int value;
    public final int bucket;
    public int row = -1;
    public int columns;

    public GridEntry(int value, int bucket) {
        this.value = value;
        this.bucket = bucket;
    }

    /** A row indicator holds its row as value / 30 * 3 + bucket / 3. */
    public void updateRow() {
        this.row = (this.value / 30) * 3 + this.bucket / 3;
    }
}
