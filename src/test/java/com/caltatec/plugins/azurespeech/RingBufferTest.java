/*
 * Unit tests for RingBuffer's byte counts. A write stores only what fits and returns that count. A
 * read copies what is stored and zero-fills the rest of the requested length, and clear empties
 * the buffer.
 */
package com.caltatec.plugins.azurespeech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RingBufferTest {

    @Test
    public void writesPartlyWhenFullAndWrapsAround() {
        RingBuffer ring = new RingBuffer(8);
        // In the 8-byte buffer all 6 bytes fit; reading 4 then leaves 2 stored.
        assertEquals(6, ring.write(new byte[] { 1, 2, 3, 4, 5, 6 }));
        byte[] out = new byte[4];
        assertEquals(4, ring.read(out, 4));
        assertArrayEquals(new byte[] { 1, 2, 3, 4 }, out);
        // Two bytes stored from index 4: five more fit as 6..7 then 0..2.
        assertEquals(5, ring.write(new byte[] { 9, 7, 8, 9, 10, 11, 12 }, 1, 5));
        // Seven bytes are now stored, so only one of the two fits, and the next write stores none.
        assertEquals(1, ring.write(new byte[] { 13, 14 }));
        assertEquals(0, ring.write(new byte[] { 15 }));
        assertEquals(8, ring.available());
        byte[] all = new byte[8];
        assertEquals(8, ring.read(all, 8));
        // Read order follows write order across the wrap: 5 and 6, then the five bytes from offset
        // 1, then 13.
        assertArrayEquals(new byte[] { 5, 6, 7, 8, 9, 10, 11, 13 }, all);
    }

    @Test
    public void readsZeroFillAnUnderrunAndClearEmpties() {
        RingBuffer ring = new RingBuffer(4);
        ring.write(new byte[] { 1, 2, 3 });
        byte[] out = { 9, 9, 9, 9, 9 };
        // Asking for 5 bytes with 3 stored returns 3 and zeroes the last two slots rather than
        // leaving the old bytes there.
        assertEquals(3, ring.read(out, 5));
        assertArrayEquals(new byte[] { 1, 2, 3, 0, 0 }, out);
        out = new byte[] { 9, 9 };
        assertEquals(0, ring.read(out, 2));
        assertArrayEquals(new byte[] { 0, 0 }, out);

        ring.write(new byte[] { 4, 5 });
        ring.clear();
        assertEquals(0, ring.available());
        // After clear, the full capacity of 4 is free again.
        assertEquals(4, ring.write(new byte[] { 6, 7, 8, 9, 10 }));
        out = new byte[4];
        ring.read(out, 4);
        assertArrayEquals(new byte[] { 6, 7, 8, 9 }, out);
    }
}
