/*
 * Robolectric tests of the Paint wrappers and a cell grid. StyledTextPaint must touch the platform
 * Paint only when a setter gets a value different from its last one, so values set directly on the
 * Paint in between survive. PaintHolder must map integer codes onto Paint enums, with unknown
 * codes falling back to defaults. The last test runs applyCellRules over a column of GridEntry
 * values and checks the cell layout that toString prints.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Paint;
import android.graphics.Shader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaintTest {
    /**
     * Colour long with ARGB 0xFFFF0000 in the upper 32 bits and zero below.
     */
    private static final long RED = 0xFFFF0000L << 32;
    /**
     * Size packed as float bits, with width 100 in the high half and height 20 in the low half.
     */
    private static final long SIZE = ((long) Float.floatToIntBits(100f) << 32) | Float.floatToIntBits(20f);

    @Test
    public void styledTextPaintChangesThePaintOnlyForANewValue() {
        StyledTextPaint paint = new StyledTextPaint(0);
        paint.setBlendMode(5);
        assertEquals(BlendMode.SRC_IN, paint.getBlendMode());
        paint.setBlendMode(BlendMode.DST);
        // This is the same code as last time, so the DST set directly on the Paint stays.
        paint.setBlendMode(5);
        assertEquals(BlendMode.DST, paint.getBlendMode());

        paint.setBrush(new PaintStyle(RED), SIZE, 0.5f);
        // Alpha 0.5 applied to opaque red gives an alpha byte of 0x80.
        assertEquals(0x80FF0000, paint.getColor());
        paint.setSolidColor(16);
        assertEquals(0x80FF0000, paint.getColor());

        ShaderSource gradient = new ShaderSource(0xFF000000, 0xFFFFFFFF);
        paint.setBrush(gradient, SIZE, 1.0f);
        Shader shader = paint.getShader();
        assertNotNull(shader);
        paint.setBrush(gradient, SIZE, 1.0f);
        // The same brush and size reuse the cached Shader. SIZE + 1 changes the height bits, so a
        // new Shader is built.
        assertSame(shader, paint.getShader());
        paint.setBrush(gradient, SIZE + 1, 1.0f);
        assertNotSame(shader, paint.getShader());
        paint.setBrush(null, SIZE, 1.0f);
        assertNull(paint.getShader());

        StrokeSpec stroke = new StrokeSpec(3.0f, 2.0f, 1, 2);
        paint.setDrawStyle(stroke);
        assertEquals(Paint.Style.STROKE, paint.getStyle());
        assertEquals(Paint.Join.ROUND, paint.getStrokeJoin());
        paint.setStyle(Paint.Style.FILL);
        // The same StrokeSpec again is skipped, so the direct FILL stays. FillStyle differs from
        // the last draw style, so it resets the style.
        paint.setDrawStyle(stroke);
        assertEquals(Paint.Style.FILL, paint.getStyle());
        paint.setStyle(Paint.Style.STROKE);
        paint.setDrawStyle(FillStyle.INSTANCE);
        assertEquals(Paint.Style.FILL, paint.getStyle());

        paint.setTextDecoration(new Decoration(3));
        // Mask 3 sets both decorations.
        assertTrue(paint.isUnderlineText() && paint.isStrikeThruText());

        paint.setShadow(new TextShadow(RED, 0L, 0.0f));
        // A blur radius of 0 is raised to Float.MIN_VALUE so the shadow is still set. NONE sets
        // the radius to 0.
        assertEquals(Float.MIN_VALUE, shadowOf(paint).getShadowRadius(), 0.0f);
        assertEquals(0xFFFF0000, shadowOf(paint).getShadowColor());
        paint.setShadow(TextShadow.NONE);
        assertEquals(0.0f, shadowOf(paint).getShadowRadius(), 0.0f);
    }

    @Test
    public void paintHolderSetters() {
        Paint paint = new Paint();
        PaintHolder holder = new PaintHolder(paint);
        holder.setAlpha(0.5f);
        // 0.5 × 255 = 127.5, rounded to 128.
        assertEquals(128, paint.getAlpha());
        holder.setBlendMode(3);
        // Code 3 clears the blend mode, and code 24 maps to MULTIPLY.
        assertNull(paint.getBlendMode());
        holder.setBlendMode(24);
        assertEquals(BlendMode.MULTIPLY, paint.getBlendMode());
        holder.setColorLong(RED);
        assertEquals(0xFFFF0000, paint.getColor());

        // Codes 0 to 2 map in order, and the unknown 9 falls back to BUTT and MITER.
        int[] caps = {0, 1, 2, 9};
        Paint.Cap[] capResults = {Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE, Paint.Cap.BUTT};
        Paint.Join[] joinResults = {Paint.Join.MITER, Paint.Join.ROUND, Paint.Join.BEVEL, Paint.Join.MITER};
        for (int i = 0; i < caps.length; i++) {
            holder.setStrokeCap(caps[i]);
            holder.setStrokeJoin(caps[i]);
            assertEquals(capResults[i], paint.getStrokeCap());
            assertEquals(joinResults[i], paint.getStrokeJoin());
        }
        holder.setStyle(1);
        assertEquals(Paint.Style.STROKE, paint.getStyle());
        holder.setStyle(2);
        assertEquals(Paint.Style.FILL, paint.getStyle());

        BlendModeColorFilter filter = new BlendModeColorFilter(0xFF00FF00, BlendMode.SRC_IN);
        holder.setColorFilter(new ColorFilterRef(filter));
        // The wrapped platform filter is set as is, as the same instance.
        assertSame(filter, paint.getColorFilter());
        holder.setColorFilter(null);
        assertNull(paint.getColorFilter());
    }

    private static GridEntry entry(int row) {
        // entry(n) has value n/3*30 and n%3*3, so entry(4) is (30, 3) and entry(8) is (60, 6).
        return new GridEntry(row / 3 * 30, row % 3 * 3);
    }

    @Test
    public void gridDropsEntriesThatBreakTheRowStepsAndPrintsItsCells() {
        GridEntry grid = new GridEntry(0, 0);
        grid.columns = 1;
        grid.row = 8;
        GridEntry[] entries = {entry(0), entry(0), entry(1), entry(9), entry(8), entry(2), entry(1), null, null, entry(4), entry(6), entry(5), entry(8)};
        ScanPoint top = new ScanPoint(10.0f);
        CornerBox box = new CornerBox(top, new ScanPoint(22.0f), new ScanPoint(12.0f), new ScanPoint(22.0f));
        PaintHolder holder = new PaintHolder(grid, box);
        holder.applyCellRules(new IndicatorColumn(entries, box, true));
        // The survivors are both entry(0), the first entry(1), entry(2), entry(4), entry(5) and
        // the last entry(8). The nulls stay null.
        boolean[] kept = {true, true, true, false, false, true, false, false, false, true, false, true, true};
        for (int i = 0; i < kept.length; i++) {
            assertEquals("entry " + i, kept[i], entries[i] != null);
        }
        assertEquals(4, entries[9].row);

        holder = new PaintHolder(grid, null);
        GridEntry cell = new GridEntry(12, 0);
        cell.row = 3;
        ((CellColumn[]) holder.cells)[2] = new CellColumn(new GridEntry[] {cell, null});
        String blank = "    |   ";
        // Each row prints "CW", its index to width 4, and three 8-character cells. The one filled
        // cell shows row 3 to width 4, then "|", then value 12 to width 3.
        assertEquals("CW   0:" + blank + blank + "   3| 12\nCW   1:" + blank + blank + blank + "\n", holder.toString());
    }
}
