/*
 * Unit tests for the package's hand-written collections: an int-keyed open-addressing map, a set
 * named Callback, two list iterators, a byte iterator over segments, and a shared empty iterable.
 * The map tests reach into its control words, capacity, size and growthLeft to check slot reuse
 * directly.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class CollectionsTest {

    /**
     * Putting key 1 again replaces its value without raising size, and a null value still counts
     * as present. toString has no fixed order, so both orders are accepted.
     */
    @Test
    public void intObjectHashMapPutsGetsGrowsAndCompares() {
        IntObjectHashMap map = new IntObjectHashMap();
        map.put(1, "one");
        map.put(2, null);
        map.put(1, "uno");
        assertEquals(2, map.size);
        assertEquals("uno", map.get(1));
        assertNull(map.get(2));
        assertTrue(map.containsKey(2));
        assertTrue(map.hasKey(1));
        assertFalse(map.containsKey(3));
        assertTrue(Arrays.asList("{1=uno, 2=null}", "{2=null, 1=uno}").contains(map.toString()));

        // Starting from capacity 0, 1000 keys spaced by 7, half of them negative, force growth to
        // at least 1023 slots, and every key stays retrievable.
        IntObjectHashMap big = new IntObjectHashMap(0);
        for (int i = -500; i < 500; i++) {
            big.put(i * 7, i);
        }
        assertEquals(1000, big.size);
        assertTrue(big.capacity >= 1023);
        for (int i = -500; i < 500; i++) {
            assertEquals(i, big.get(i * 7));
        }
        assertFalse(big.hasKey(3));

        // Equality and hashCode follow the entries, not the initial capacity, and clear brings the
        // map back to equal a fresh one.
        IntObjectHashMap same = new IntObjectHashMap(40);
        same.put(2, null);
        same.put(1, "uno");
        assertEquals(map, same);
        assertEquals(map.hashCode(), same.hashCode());
        same.put(2, "two");
        assertNotEquals(map, same);
        same.clear();
        assertEquals(0, same.size);
        assertFalse(same.containsKey(1));
        assertEquals("{}", same.toString());
        assertEquals(new IntObjectHashMap(), same);
    }

    /**
     * The test marks the slot of key 5 deleted and lowers size by hand, then puts 5 again. The key
     * lands in the same slot and growthLeft keeps its value.
     */
    @Test
    public void intObjectHashMapReusesADeletedSlotWithoutSpendingGrowth() {
        IntObjectHashMap map = new IntObjectHashMap();
        map.put(5, "a");
        int slot = map.findSlotForInsert(5);
        markDeleted(map.control, map.capacity, slot);
        map.size--;
        int left = map.growthLeft;
        map.put(5, "b");
        assertEquals(slot, map.findSlotForInsert(5));
        assertEquals(left, map.growthLeft);
        assertEquals("b", map.get(5));
    }

    /**
     * Each long holds eight control bytes: slot i lives in word i >> 3 at bit (i & 7) * 8. The
     * byte 254 is written both at the slot and at ((slot - 7) & capacity) + (capacity & 7). With
     * capacity 15 and slot 3, the second index is 12 + 7 = 19, in word 2 at bits 24 to 31.
     */
    private static void markDeleted(long[] control, int capacity, int slot) {
        for (int i : new int[] {slot, ((slot - 7) & capacity) + (capacity & 7)}) {
            control[i >> 3] = (control[i >> 3] & ~(255L << ((i & 7) << 3))) | (254L << ((i & 7) << 3));
        }
    }

    /**
     * Callback holds null as an ordinary element, and add returns false for a duplicate. A set
     * grown from capacity 100 to 102 elements, then cut back to null and a, equals the small set
     * and has the same hash. A negative capacity is rejected.
     */
    @Test
    public void callbackSetHoldsNullAndComparesBySetContents() {
        Callback set = new Callback();
        assertTrue(set.isEmpty());
        assertTrue(set.add(null));
        assertTrue(set.add("a"));
        assertFalse(set.add("a"));
        assertTrue(set.contains(null));
        assertTrue(set.contains("a"));
        assertTrue(Arrays.asList("[a, null]", "[null, a]").contains(set.toString()));

        Callback other = new Callback(100);
        for (int i = 0; i < 100; i++) {
            other.add(i);
        }
        other.addAll(set);
        assertEquals(102, other.size);
        for (int i = 0; i < 100; i++) {
            assertTrue(other.remove(i));
        }
        assertFalse(other.remove(0));
        assertEquals(set, other);
        assertEquals(set.hashCode(), other.hashCode());
        other.add("b");
        assertNotEquals(set, other);
        other.clear();
        assertTrue(other.isEmpty());
        assertFalse(other.contains("a"));
        assertThrows(IllegalArgumentException.class, () -> new Callback(-1));
    }

    /**
     * Starting at index 1, add inserts x before b and moves nextIndex to 2; remove after next
     * drops b.
     */
    @Test
    public void indexedListIteratorMovesTheCursorOnEdits() {
        List<Object> list = new ArrayList<>(Arrays.asList("a", "b", "c"));
        IndexedListIterator it = new IndexedListIterator(1, list);
        it.add("x");
        assertEquals(2, it.nextIndex());
        assertEquals("b", it.next());
        it.remove();
        assertEquals(Arrays.asList("a", "x", "c"), list);
        assertEquals("x", it.previous());
        it.set("y");
        assertEquals(Arrays.asList("a", "y", "c"), list);
        // set and remove act on the element returned last, whichever way the cursor moved.
        assertEquals("y", it.next());
        it.set("z");
        assertEquals(Arrays.asList("a", "z", "c"), list);
        assertEquals("z", it.previous());
        // Removing the element that previous returned leaves nextIndex at that element's old
        // index, 1.
        it.remove();
        assertEquals(Arrays.asList("a", "c"), list);
        assertEquals(1, it.nextIndex());
        assertTrue(it.hasPrevious());
    }

    /**
     * The start index must lie between 0 and size. Starting from size, previous walks back until
     * previousIndex is -1, and every mutator throws UnsupportedOperationException.
     */
    @Test
    public void listIteratorViewIsReadOnlyAndBounded() {
        List<String> source = Arrays.asList("a", "b");
        assertThrows(IndexOutOfBoundsException.class, () -> new ListIteratorView(source, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> new ListIteratorView(source, -1));
        ListIteratorView view = new ListIteratorView(source, 2);
        assertFalse(view.hasNext());
        assertThrows(NoSuchElementException.class, view::next);
        assertEquals("b", view.previous());
        assertEquals("a", view.previous());
        assertEquals(-1, view.previousIndex());
        assertThrows(NoSuchElementException.class, view::previous);
        assertThrows(UnsupportedOperationException.class, () -> view.add("c"));
        assertThrows(UnsupportedOperationException.class, () -> view.set("c"));
        assertThrows(UnsupportedOperationException.class, view::remove);
    }

    /**
     * The empty middle segment is skipped, nextByte throws once every segment is read, and a
     * source with no segments has nothing to read.
     */
    @Test
    public void byteSequenceIteratorReadsSegmentsInOrder() {
        ByteSequenceIterator it = new ByteSequenceIterator(new SegmentSource(new ByteSegment(new byte[] {1, 2}),
                new ByteSegment(new byte[0]), new ByteSegment(new byte[] {3})));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (it.hasNext()) {
            out.write(it.nextByte());
        }
        assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());
        assertThrows(NoSuchElementException.class, it::nextByte);
        assertFalse(new ByteSequenceIterator(new SegmentSource()).hasNext());
    }

    /**
     * The singleton returns itself as its empty child for argument 3, and its iterator has no
     * items.
     */
    @Test
    public void emptyIterableHasNoItemsAndIsItsOwnChild() {
        assertSame(EmptyIterable.INSTANCE, EmptyIterable.INSTANCE.getEmptyChild(3));
        assertFalse(EmptyIterable.INSTANCE.iterator().hasNext());
        assertThrows(NoSuchElementException.class, () -> EmptyIterable.INSTANCE.iterator().next());
    }
}
