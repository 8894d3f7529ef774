/*
 * Stores a set of objects, nulls included, in an open-addressing table. One control byte per slot
 * is packed eight to a long in metadata, alongside the slots array. Each lookup hashes the element
 * and splits the result into a 7-bit tag (low bits) and a probe start (upper bits). It then scans
 * eight control bytes at once with word-wide bit tricks and confirms each candidate with areEqual.
 * add and addAll go through findInsertIndex, which may reclaim deleted slots or grow through
 * allocate before claiming a slot from findEmptySlot; remove leaves a deleted marker through
 * removeAt. Every control-byte write also updates a mirror byte after the sentinel, so an
 * eight-byte window near the end of the table stays consistent.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Open-addressing hash set. Each slot has one metadata byte: 0x80 marks an empty slot,
 * 0xFE a deleted one, 0xFF the end sentinel, and values below 0x80 hold 7 bits of the hash.
 */
public final class Callback {
    /**
     * Probe indices wrap with & capacity, so this value works as the index mask, and the sentinel
     * control byte sits at index capacity.
     */
    public int capacity;
    /**
     * Insertions into empty slots still allowed before findInsertIndex must reclaim or grow.
     * Filling a deleted slot does not use it up, and removal does not give it back.
     */
    public int growthLeft;
    /**
     * Byte k of the table sits in word k >> 3 at bit shift (k & 7) << 3.
     */
    public long[] metadata = CapacityUtil.EMPTY_LONGS;
    public Object[] slots = EmptyObjects.EMPTY;
    public int size;

    /**
     * Sizes the table for the requested element count. A negative count throws, and zero is
     * accepted.
     */
    public Callback(int i) {
        super();
        if (i >= 0) {
            allocate(CapacityUtil.capacityFor(i));
        } else {
            throw new IllegalArgumentException("Capacity must be a positive value.");
        }
    }

    /**
     * Reports true only for a new element. findInsertIndex raises size only when it claims a new
     * slot; for an existing equal element it returns that element's slot, and the store just
     * overwrites it.
     */
    public final boolean add(Object obj) {
        int i = this.size;
        int index = findInsertIndex(obj);
        slots[index] = obj;
        return this.size != i;
    }

    public final void clear() {
        this.size = 0;
        long[] jArr = this.metadata;
        // The shared empty metadata is never written here.
        if (jArr != CapacityUtil.EMPTY_LONGS) {
            ArrayOps.fillControl(jArr);
            long[] jArr2 = this.metadata;
            int i = this.capacity;
            int i2 = i >> 3;
            // Writes the 0xFF sentinel at byte capacity again so scans still stop at the table
            // end; for capacity 7 that is word 0, bits 56 to 63.
            long j = 255L << ((i & 7) << 3);
            jArr2[i2] = (jArr2[i2] & ~j) | j;
        }
        ArrayOps.clearRange(this.slots, 0, this.capacity);
        // Capacity is unchanged, so growthLeft returns to the full growthLimit.
        this.growthLeft = CapacityUtil.growthLimit(this.capacity) - this.size;
    }

    public final boolean contains(Object obj) {
        // A null element hashes as 0. The product is mixed with itself shifted left by 16, then
        // the low 7 bits become the tag and the bits above them pick the first probe index.
        int iHashCode = (obj != null ? obj.hashCode() : 0) * (-862048943);
        int i2 = iHashCode ^ (iHashCode << 16);
        int i3 = i2 & 127;
        int i4 = this.capacity;
        int i5 = (i2 >>> 7) & i4;
        int i6 = 0;
        while (true) {
            long[] jArr = this.metadata;
            int i7 = i5 >> 3;
            // When the window starts on a word boundary the shift is 0, and the mask from -shift
            // >> 63 becomes zero. That keeps Java's shift by 64, which shifts by nothing, from
            // OR-ing in the whole next word.
            int i8 = (i5 & 7) << 3;
            // read the 8 metadata bytes starting at slot i5
            long jRotateRight = (jArr[i7] >>> i8) | (((-(long) i8) >> 63) & (jArr[i7 + 1] << (64 - i8)));
            // XOR with the tag copied into all eight bytes turns every byte holding the tag into
            // zero; for example, tag 0x2A against bytes 2A 80 gives 00 AA.
            long j2 = jRotateRight ^ (i3 * 72340172838076673L);
            // Sets bit 7 in each zero byte. A spurious hit can appear just above a real one, which
            // the areEqual check below filters out.
            for (long jNumberOfTrailingZeros = (j2 - 72340172838076673L) & 0x8080808080808080L & (~j2);
                 jNumberOfTrailingZeros != 0;
                 jNumberOfTrailingZeros &= jNumberOfTrailingZeros - 1
            ) {
                // Converts the hit's byte position in the window into a slot index, wrapped by the
                // mask.
                int i = (i5 + (Long.numberOfTrailingZeros(jNumberOfTrailingZeros) >> 3)) & i4;
                if (Intrinsics.areEqual(this.slots[i], obj)) {
                    return true;
                }
            }
            // Stops at the first window containing an empty byte (0x80 has bit 7 set and bit 1
            // clear), because an insert would have used that byte. Deleted 0xFE and sentinel 0xFF
            // both have bit 1 set and let the probe continue.
            if ((((~jRotateRight) << 6) & jRotateRight & 0x8080808080808080L) != 0) {
                return false;
            }
            i6 += 8;
            // The step grows by 8 each round, so starting from slot 3 the windows begin at 3, 11,
            // 27, 51 before masking.
            i5 = (i5 + i6) & i4;
        }
    }

    /**
     * Returns the slot of an equal element when one is present. Otherwise it claims a free slot,
     * rebuilding first if needed, writes the tag there, increments size and returns the index; the
     * caller must then store the element in that slot.
     */
    public final int findInsertIndex(Object obj) {
        int iHashCode = (obj != null ? obj.hashCode() : 0) * (-862048943);
        int i = iHashCode ^ (iHashCode << 16);
        int i2 = i >>> 7;
        int i3 = i & 127;
        int i4 = this.capacity;
        int i5 = i2 & i4;
        int i6 = 0;
        while (true) {
            long[] jArr = this.metadata;
            int i7 = i5 >> 3;
            int i8 = (i5 & 7) << 3;
            long j = jArr[i7] >>> i8;
            long j2 = j | (((-(long) i8) >> 63) & (jArr[i7 + 1] << (64 - i8)));
            long j3 = i3;
            long j4 = j2 ^ (j3 * 72340172838076673L);
            for (long j5 = (~j4) & (j4 - 72340172838076673L) & 0x8080808080808080L; j5 != 0; j5 &= j5 - 1) {
                int i12 = (i5 + (Long.numberOfTrailingZeros(j5) >> 3)) & i4;
                if (Intrinsics.areEqual(this.slots[i12], obj)) {
                    return i12;
                }
            }
            // An empty byte ends the probe, which means the element is absent and will be
            // inserted.
            if ((((~j2) << 6) & j2 & 0x8080808080808080L) != 0) {
                int iFindEmptySlot = findEmptySlot(i2);
                // Room is needed only when no growth budget remains and the chosen slot is not a
                // deleted one; reusing a deleted slot costs no budget.
                if (this.growthLeft == 0
                        && ((this.metadata[iFindEmptySlot >> 3] >> ((iFindEmptySlot & 7) << 3)) & 255L) != 254L) {
                    int i13 = this.capacity;
                    // Works in place when capacity exceeds 8 and size is at most 25/32 of
                    // capacity, and grows otherwise. For capacity 15, size 11 gives 352 <= 375 and
                    // stays in place, while size 12 gives 384 > 375 and grows.
                    if (i13 > 8 && Long.compareUnsigned(this.size * 32L, i13 * 25L) <= 0) {
                        // reclaim deleted slots in place by marking them empty
                        long[] jArr4 = this.metadata;
                        int i14 = this.capacity;
                        int i22 = 0;
                        for (int i23 = 0; i23 < i14; i23++) {
                            int i24 = i23 >> 3;
                            long j8 = jArr4[i24];
                            int i25 = (i23 & 7) << 3;
                            if (((j8 >> i25) & 255L) == 254L) {
                                long[] jArr5 = this.metadata;
                                jArr5[i24] = (jArr5[i24] & ~(255L << i25)) | (128L << i25);
                                int i26 = this.capacity;
                                int i27 = ((i23 - 7) & i26) + (i26 & 7);
                                int i28 = i27 >> 3;
                                int i29 = (i27 & 7) << 3;
                                jArr5[i28] = (jArr5[i28] & ~(255L << i29)) | (128L << i29);
                                i22++;
                            }
                        }
                        this.growthLeft += i22;
                    } else {
                        // grow the table and reinsert all elements
                        int iCapacityForTable = CapacityUtil.nextCapacity(this.capacity);
                        long[] jArr2 = this.metadata;
                        Object[] objArr = this.slots;
                        int i14 = this.capacity;
                        // allocate recomputes growthLeft from the new capacity minus the unchanged
                        // size, so the reinsertion below leaves it alone.
                        allocate(iCapacityForTable);
                        Object[] objArr2 = this.slots;
                        for (int i15 = 0; i15 < i14; i15++) {
                            // Only full slots (tag below 0x80) are carried over, so deleted
                            // markers disappear when the table grows.
                            if (((jArr2[i15 >> 3] >> ((i15 & 7) << 3)) & 255L) < 128L) {
                                Object obj2 = objArr[i15];
                                int iHashCode2 = (obj2 != null ? obj2.hashCode() : 0) * (-862048943);
                                int i16 = iHashCode2 ^ (iHashCode2 << 16);
                                // The old elements are already distinct, so each goes straight to
                                // the first free slot on its probe sequence without an equality
                                // search.
                                int iFindEmptySlot2 = findEmptySlot(i16 >>> 7);
                                long j7 = i16 & 127;
                                long[] jArr3 = this.metadata;
                                int i17 = iFindEmptySlot2 >> 3;
                                int i18 = (iFindEmptySlot2 & 7) << 3;
                                jArr3[i17] = (jArr3[i17] & ~(255L << i18)) | (j7 << i18);
                                int i19 = this.capacity;
                                int i20 = ((iFindEmptySlot2 - 7) & i19) + (i19 & 7);
                                int i21 = i20 >> 3;
                                int i22 = (i20 & 7) << 3;
                                jArr3[i21] = (jArr3[i21] & ~(255L << i22)) | (j7 << i22);
                                objArr2[iFindEmptySlot2] = obj2;
                            }
                        }
                    }
                    // The table changed, so the free slot is looked up again.
                    iFindEmptySlot = findEmptySlot(i2);
                }
                this.size++;
                int i30 = this.growthLeft;
                long[] jArr6 = this.metadata;
                int i31 = iFindEmptySlot >> 3;
                long j9 = jArr6[i31];
                int i32 = (iFindEmptySlot & 7) << 3;
                // Charges the budget only when the slot was empty (0x80), not when it reuses a
                // deleted slot.
                this.growthLeft = i30 - (((j9 >> i32) & 255L) != 128L ? 0 : 1);
                jArr6[i31] = (j9 & ~(255L << i32)) | (j3 << i32);
                int i33 = this.capacity;
                // Mirror index: for capacity 15, slot 2 maps to ((2 - 7) & 15) + 7 = 18, which is
                // capacity + 1 + 2, while slot 10 maps to 3 + 7 = 10, itself. Only the first seven
                // slots therefore get a second copy after the sentinel.
                int i34 = ((iFindEmptySlot - 7) & i33) + (i33 & 7);
                int i35 = i34 >> 3;
                int i36 = (i34 & 7) << 3;
                jArr6[i35] = (jArr6[i35] & ~(255L << i36)) | (j3 << i36);
                return iFindEmptySlot;
            }
            i6 += 8;
            i5 = (i5 + i6) & i4;
        }
    }

    /**
     * Takes the unmasked upper hash bits and probes like contains. Returns the first slot whose
     * byte is empty or deleted (bit 7 set, bit 0 clear), skipping full bytes and 0xFF. The loop
     * does not end until such a byte is found.
     */
    public final int findEmptySlot(int i) {
        int i2 = i & this.capacity;
        int i3 = 0;
        while (true) {
            long[] jArr = this.metadata;
            int i4 = i2 >> 3;
            int i5 = (i2 & 7) << 3;
            long jRotateRight = (jArr[i4] >>> i5) | (((-(long) i5) >> 63) & (jArr[i4 + 1] << (64 - i5)));
            long j = jRotateRight & ((~jRotateRight) << 7) & 0x8080808080808080L;
            if (j != 0) {
                return (i2 + (Long.numberOfTrailingZeros(j) >> 3)) & this.capacity;
            }
            i3 += 8;
            i2 = (i2 + i3) & this.capacity;
        }
    }

    /**
     * Rounds the request with CapacityUtil.roundUpPow2, never below 7. The metadata array gets (capacity + 15)
     * & ~7 bytes, room for the slots, the sentinel and the mirror bytes; for example, capacity 7
     * gets 16 bytes in 2 longs. Old contents are not carried over here.
     */
    public final void allocate(int i) {
        int iMax;
        if (i > 0) {
            iMax = Math.max(7, CapacityUtil.roundUpPow2(i));
        } else {
            iMax = 0;
        }
        this.capacity = iMax;
        long[] jArr;
        if (iMax == 0) {
            jArr = CapacityUtil.EMPTY_LONGS;
        } else {
            jArr = new long[((iMax + 15) & ~7) >> 3];
            ArrayOps.fillControl(jArr);
        }
        this.metadata = jArr;
        int i3 = iMax >> 3;
        long j = 255L << ((iMax & 7) << 3);
        jArr[i3] = (jArr[i3] & ~j) | j;
        this.growthLeft = CapacityUtil.growthLimit(this.capacity) - this.size;
        this.slots = new Object[iMax];
    }

    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final boolean isNotEmpty() {
        return this.size != 0;
    }

    /**
     * Sums the element hash codes, counting null as 0, so the result does not depend on slot order
     * and equal sets hash alike.
     */
    public final int hashCode() {
        int i;
        int i2 = 0;
        Object[] objArr = this.slots;
        long[] jArr = this.metadata;
        // Walks the words up to the one holding the last slot; for capacity 15, metadata has 3
        // words and length is 1.
        int length = jArr.length - 2;
        if (length >= 0) {
            int i3 = 0;
            while (true) {
                long j = jArr[i3];
                // Skips any word whose eight bytes are all empty or deleted.
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Each word yields eight bytes except the last, which yields 7 so the sentinel
                    // is never read; ~(i3 - length) >>> 31 is 1 only when i3 equals length.
                    int i4 = 8 - (~(i3 - length) >>> 31);
                    for (int i5 = 0; i5 < i4; i5++) {
                        if ((255 & j) < 128) {
                            Object obj = objArr[(i3 << 3) + i5];
                            if (obj != null) {
                                i = obj.hashCode();
                            } else {
                                i = 0;
                            }
                            i2 += i;
                        }
                        j >>= 8;
                    }
                    if (i4 != 8) {
                        return i2;
                    }
                }
                if (i3 == length) {
                    return i2;
                }
                i3++;
            }
        } else {
            return 0;
        }
    }

    /**
     * Inserts every live element of the other set through findInsertIndex. Elements already
     * present leave size unchanged.
     */
    public final void addAll(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "elements");
        Object[] objArr = callback.slots;
        long[] jArr = callback.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i2 = 8 - (~(i - length) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        if ((255 & j) < 128) {
                            Object obj = objArr[(i << 3) + i3];
                            int index = findInsertIndex(obj);
                            this.slots[index] = obj;
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        return;
                    }
                }
                if (i == length) {
                    return;
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * Uses the same probe as contains. On a match, removeAt leaves a deleted marker so elements
     * further along this probe chain stay reachable.
     */
    public final boolean remove(Object obj) {
        int iHashCode = (obj != null ? obj.hashCode() : 0) * (-862048943);
        int i2 = iHashCode ^ (iHashCode << 16);
        int i3 = i2 & 127;
        int i4 = this.capacity;
        int i5 = (i2 >>> 7) & i4;
        int i6 = 0;
        while (true) {
            long[] jArr = this.metadata;
            int i7 = i5 >> 3;
            int i8 = (i5 & 7) << 3;
            long jRotateRight = (jArr[i7] >>> i8) | (((-(long) i8) >> 63) & (jArr[i7 + 1] << (64 - i8)));
            long j2 = jRotateRight ^ (i3 * 72340172838076673L);
            for (long jNumberOfTrailingZeros = (j2 - 72340172838076673L) & 0x8080808080808080L & (~j2);
                 jNumberOfTrailingZeros != 0;
                 jNumberOfTrailingZeros &= jNumberOfTrailingZeros - 1
            ) {
                int i = (i5 + (Long.numberOfTrailingZeros(jNumberOfTrailingZeros) >> 3)) & i4;
                if (Intrinsics.areEqual(this.slots[i], obj)) {
                    removeAt(i);
                    return true;
                }
            }
            if ((((~jRotateRight) << 6) & jRotateRight & 0x8080808080808080L) != 0) {
                return false;
            }
            i6 += 8;
            i5 = (i5 + i6) & i4;
        }
    }

    /**
     * Writes 0xFE to the slot's byte and its mirror, drops the reference and lowers size;
     * growthLeft is not changed.
     */
    public final void removeAt(int i) {
        this.size--;
        long[] jArr = this.metadata;
        int i2 = i >> 3;
        int i3 = (i & 7) << 3;
        jArr[i2] = (jArr[i2] & ~(255L << i3)) | (254L << i3);
        int i4 = ((i - 7) & this.capacity) + (this.capacity & 7);
        int i5 = i4 >> 3;
        int i6 = (i4 & 7) << 3;
        jArr[i5] = (jArr[i5] & ~(255L << i6)) | (254L << i6);
        this.slots[i] = null;
    }

    /**
     * Equal sizes plus every element of this set being found in the other make the sets equal,
     * because neither set holds duplicates.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Callback)) {
            return false;
        }
        Callback callback = (Callback) obj;
        if (callback.size != this.size) {
            return false;
        }
        Object[] objArr = this.slots;
        long[] jArr = this.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i2 = 8 - (~(i - length) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        if ((255 & j) < 128 && !callback.contains(objArr[(i << 3) + i3])) {
                            return false;
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        return true;
                    }
                }
                if (i == length) {
                    return true;
                }
                i++;
            }
        } else {
            return true;
        }
    }

    public Callback() {
        this(6);
    }

    /**
     * Lists the elements in slot order inside brackets, separated by commas, each one rendered
     * through modifier.invoke.
     */
    public final String toString() {
        Modifier modifier = new Modifier(this, 24);
        StringBuilder sb = new StringBuilder("[");
        Object[] objArr = this.slots;
        long[] jArr = this.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i2 = 0;
            int i3 = 0;
            while (true) {
                long j = jArr[i2];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i4 = 8 - (~(i2 - length) >>> 31);
                    for (int i5 = 0; i5 < i4; i5++) {
                        if ((255 & j) < 128) {
                            Object obj = objArr[(i2 << 3) + i5];
                            if (i3 == -1) {
                                sb.append((CharSequence) "...");
                                String truncated = sb.toString();
                                Intrinsics.checkNotNullExpressionValue(truncated, "StringBuilder().apply(builderAction).toString()");
                                return truncated;
                            }
                            if (i3 != 0) {
                                sb.append((CharSequence) ", ");
                            }
                            sb.append((CharSequence) modifier.invoke(obj));
                            i3++;
                        }
                        j >>= 8;
                    }
                    if (i4 != 8) {
                        break;
                    }
                }
                if (i2 == length) {
                    break;
                }
                i2++;
            }
        }
        sb.append((CharSequence) "]");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }
}
