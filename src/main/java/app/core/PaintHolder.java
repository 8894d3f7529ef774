/*
 * Plays one of two roles, chosen by constructor and recorded in kind. With kind 0 it wraps an
 * Android Paint, converts blend, color, cap, join and style keys, and applies them to the Paint.
 * With kind 1 it holds a GridEntry and an array of columns + 2 CellColumn slots. applyCellRules
 * removes entries from a column's entry array, and toString prints the slots as a text table.
 */
package app.core;

import android.graphics.BlendModeColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.Formatter;

public final class PaintHolder {
    public final int kind;
    public final Object target;
    public Object cells;
    public Object filterSource;
    public int index;
    public Shader shader;

    public PaintHolder(GridEntry geometry, CornerBox clip) {
        // index keeps the target's column count, which toString uses to find the last slot, index
        // + 1.
        this.kind = 1;
        this.target = geometry;
        this.index = geometry.columns;
        this.filterSource = clip;
        this.cells = new CellColumn[this.index + 2];
    }

    public PaintHolder(Paint paint) {
        this.kind = 0;
        this.target = paint;
        // index holds the last value given to setBlendMode, which skips a value that matches it.
        this.index = 3;
    }

    /**
     * A null cell does nothing. Every non-null entry has its row updated and aligned against the
     * target before scanning. Only entries between the block indexes of the start and end scan
     * points are checked, and those are chosen by the horizontal flag.
     */
    public void applyCellRules(CellColumn cell) {
        if (cell != null) {
            IndicatorColumn rules = (IndicatorColumn) cell;
            GridEntry[] objects = (GridEntry[]) rules.entries;

            for (GridEntry gd : objects) {
                if (gd != null) {
                    gd.updateRow();
                }
            }

            final GridEntry targetGeometry = (GridEntry) this.target;
            rules.alignRows(objects, targetGeometry);

            CornerBox params = (CornerBox) rules.bounds;
            boolean horizontal = rules.horizontal;
            ScanPoint startObject = horizontal ? params.firstStart : params.secondStart;
            ScanPoint endObject = horizontal ? params.firstEnd : params.secondEnd;

            int startBlockIndex = rules.indexForPosition((int) startObject.position);
            int endBlockIndex = rules.indexForPosition((int) endObject.position);
            int maxSameRowCount = 1;
            int sameRowCount = 0;
            int lastRow = -1;

            for (int i = startBlockIndex; i < endBlockIndex; ++i) {
                GridEntry item = objects[i];
                if (item != null) {
                    // lastRow starts at -1, so an entry in row 0 counts as a step of 1. Entries in
                    // the same row as the last accepted one only increase the run count.
                    int rowStep = item.row - lastRow;
                    if (rowStep == 0) {
                        ++sameRowCount;
                    } else {
                        boolean collides;
                        if (rowStep == 1) {
                            maxSameRowCount = Math.max(maxSameRowCount, sameRowCount);
                            lastRow = item.row;
                        } else if (rowStep < 0 || item.row >= targetGeometry.row || rowStep > i) {
                            objects[i] = null;
                            continue;
                        } else {
                            if (maxSameRowCount > 2) {
                                // The gap widens with the longest run of same-row entries seen so
                                // far. A run of 4 triples a step of 1.
                                rowStep *= maxSameRowCount - 2;
                            }
                            collides = rowStep >= i;
                            if (1 <= rowStep) {
                                for (int step = 1; !collides; ++step) {
                                    // Removes the entry if any of the rowStep slots before it is
                                    // still filled. For example, with i = 6 and rowStep 3, slots
                                    // 5, 4 and 3 must all be null for it to stay.
                                    collides = objects[i - step] != null;
                                    if (step == rowStep) {
                                        break;
                                    }
                                }
                            }

                            if (collides) {
                                objects[i] = null;
                                continue;
                            }

                            lastRow = item.row;
                        }

                        sameRowCount = 1;
                    }
                }
            }
        }
    }

    public void setAlpha(float alpha) {
        // Math.rint rounds half to even, so alpha 0.5 gives 127.5, which becomes 128. The Paint
        // cast means every setter here needs a kind 0 holder.
        int alphaInt = (int) Math.rint(alpha * 255.0F);
        ((Paint) this.target).setAlpha(alphaInt);
    }

    public void setBlendMode(int mode) {
        // A mode that matches the stored one is skipped, so repeated calls reach the Paint only
        // once.
        if (!BlendModes.matches(this.index, mode)) {
            this.index = mode;
            PaintBlendApplier.INSTANCE.apply((Paint) this.target, mode);
        }
    }

    public void setColorLong(long color) {
        int tmp = ColorConvert.toArgb(color);
        ((Paint) this.target).setColor(tmp);
    }

    public void setColorFilter(ColorFilterRef colorFilter) {
        // The reference is kept even when it is null, and a null reference clears the Paint's
        // filter.
        this.filterSource = colorFilter;
        BlendModeColorFilter filterImpl = colorFilter != null ? colorFilter.filter : null;
        ((Paint) this.target).setColorFilter(filterImpl);
    }

    public void setStrokeCap(int strokeCapKey) {
        // Key 2 gives square and key 1 gives round. Key 0 and any unmatched key give butt.
        Paint.Cap cap = StrokeCaps.matches(strokeCapKey, 2) ? Paint.Cap.SQUARE :
                (StrokeCaps.matches(strokeCapKey, 1) ? Paint.Cap.ROUND :
                        (StrokeCaps.matches(strokeCapKey, 0) ? Paint.Cap.BUTT : Paint.Cap.BUTT));

        ((Paint) this.target).setStrokeCap(cap);
    }

    public void setStrokeJoin(int strokeJoinKey) {
        // Key 2 gives bevel and key 1 gives round. Key 0 and any unmatched key give miter.
        Paint.Join join = StrokeJoins.matches(strokeJoinKey, 0)
                ? Paint.Join.MITER
                : StrokeJoins.matches(strokeJoinKey, 2)
                ? Paint.Join.BEVEL
                : StrokeJoins.matches(strokeJoinKey, 1)
                ? Paint.Join.ROUND
                : Paint.Join.MITER;

        ((Paint) this.target).setStrokeJoin(join);
    }

    public void setStyle(int styleIndex) {
        // Only index 1 gives a stroke style; every other value fills.
        Paint.Style style = styleIndex == 1 ?
                Paint.Style.STROKE : Paint.Style.FILL;

        ((Paint) this.target).setStyle(style);
    }

    @Override
    public String toString() {
        if (this.kind != 1) {
            return super.toString();
        }

        CellColumn[] cells = (CellColumn[]) this.cells;
        int lastIndex = this.index + 1;
        // The row count comes from the first slot, or from the last slot when the first is null.
        // If both are null the dereference below throws.
        CellColumn guideOrSelfCell = cells[0];

        if (guideOrSelfCell == null) {
            guideOrSelfCell = cells[lastIndex];
        }

        Formatter f = new Formatter();
        String result;

        try {
            int i = 0;
            GridEntry[] firstEntries = (GridEntry[]) guideOrSelfCell.entries;

            for (int count = firstEntries.length; i < count; ++i) {
                f.format("CW %3d:", i);
                int j = 0;
                int columnCount = this.index + 2;

                // Each line shows the row index, then " row|value" for every slot, with blanks
                // where a slot or entry is null.
                for (; j < columnCount; ++j) {
                    if (cells[j] == null) {
                        f.format("    |   ");
                    } else {
                        GridEntry[] columnEntries = (GridEntry[]) cells[j].entries;
                        GridEntry entry = columnEntries[i];
                        if (entry == null) {
                            f.format("    |   ");
                        } else {
                            f.format(" %3d|%3d", entry.row, entry.value);
                        }
                    }
                }

                f.format("%n");
            }

            result = f.toString();
        } catch (Throwable e) {
            throw e;
        } finally {
            // The Formatter is closed whether formatting succeeds or throws.
            f.close();
        }

        return result;
    }
}
