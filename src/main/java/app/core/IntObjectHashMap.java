/*
 * Maps int keys to values by open addressing, with one control byte per slot packed eight to a
 * long so each probe step tests eight slots at once. put calls findSlotForInsert, which returns
 * the key's slot or claims a new one, and then stores the key and value there. get, containsKey
 * and hasKey follow the same probe path without changing anything. capacity serves as both the
 * slot count and the index mask, and allocate replaces all three arrays together.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

// Open-addressing map from int keys to values. Each slot has a control byte:
// 128 marks an empty slot, 254 a deleted one, 255 the end sentinel, and a value
// below 128 a full slot holding the low 7 bits of the key's hash.
public final class IntObjectHashMap {

	public int[] keys;
	public Object[] values;
	/**
	 * Slot j's byte lives in word j >> 3 at bit (j & 7) * 8. After the sentinel, the first slots
	 * are repeated, so an eight-byte read starting at any slot stays inside the array.
	 */
	public long[] control;

	public int capacity;
	public int size;
	/**
	 * Equals growthLimit(capacity) minus size. Claiming an empty slot lowers it and reusing a
	 * deleted slot does not; at zero, an insert first cleans or grows the table.
	 */
	public int growthLeft;

	public IntObjectHashMap() {
		this(6);
	}

	public IntObjectHashMap(int n) {
		this.control = CapacityUtil.EMPTY_LONGS;
		this.keys = EmptyIntArrays.EMPTY;
		this.values = EmptyObjects.EMPTY;
		if (n < 0) {
			throw new IllegalArgumentException("Capacity must be a positive value.");
		}
		allocate(CapacityUtil.capacityFor(n));
	}

	public final void allocate(int requested) {
		int newCapacity = (requested > 0) ? Math.max(7, CapacityUtil.roundUpPow2(requested)) : 0;
		this.capacity = newCapacity;
		if (newCapacity == 0) {
			this.control = CapacityUtil.EMPTY_LONGS;
		} else {
			// For capacity 15 this gives (15 + 15) >> 3 = 3 words, holding slots 0–14, the
			// sentinel at byte 15 and copies of slots 0–6 at bytes 16–22.
			this.control = new long[(newCapacity + 15) >> 3];
			ArrayOps.fillControl(this.control);
		}
		// Sentinel byte right after the last slot
		this.control[newCapacity >> 3] = (this.control[newCapacity >> 3] & ~(255L << ((newCapacity & 7) << 3))) | (255L << ((newCapacity & 7) << 3));
		// Subtracts the current size, so when the table grows, the entries about to be copied back
		// are already charged against the new budget.
		this.growthLeft = CapacityUtil.growthLimit(newCapacity) - this.size;
		this.keys = new int[newCapacity];
		this.values = new Object[newCapacity];
	}

	// Returns the slot holding the key, or claims a free one for it, first reclaiming
	// deleted slots or growing the table when no room is left.
	public final int findSlotForInsert(int k) {
		int e;
		// The upper bits of the mixed hash give the start slot (h1) and its low 7 bits give the
		// tag stored in the control byte (h2). get, containsKey and hasKey repeat this formula, so
		// all four must stay in step.
		int ak = (Integer.hashCode(k) * -862048943);
		int hash = ak ^ (ak << 16);
		int h1 = hash >>> 7;
		int h2 = hash & 127;
		int i = h1 & this.capacity;
		int step = 0;
		while (true) {
			int g = i >> 3;
			int shift = (i & 7) << 3;
			// Holds the eight control bytes starting at slot i, with slot i in the lowest byte.
			// The -shift >> 63 mask drops the second word when shift is 0, because Java would
			// treat a 64-bit shift as no shift at all.
			long group = ((this.control[g] >>> shift) | ((this.control[g + 1] << (64 - shift)) & (-shift >> 63)));
			long eq = ((long) h2) * 72340172838076673L;
			long s = group ^ eq;
			// Sets the high bit of each lane whose byte equals h2. A lane next to a real match can
			// also be marked, so every candidate is checked against keys.
			long match = ((~s) & (s - 72340172838076673L)) & (-9187201950435737472L);
			while (match != 0) {
				int offset = Long.numberOfTrailingZeros(match) >> 3;
				int f = (((offset + i) & this.capacity));
				if (this.keys[f] == k) {
					return f;
				}
				match &= match - 1L;
			}
			// True only for a lane holding 128, which has its high bit set and bit 1 clear.
			// Deleted (254) and sentinel (255) bytes have bit 1 set, so only a truly empty slot
			// proves the key is absent.
			if ((((~group) << 6) & group & (-9187201950435737472L)) == 0) {
				// The jumps grow by 8 each round, so the groups start at i, i+8, i+24, i+48 and so
				// on, each wrapped by the mask.
				step += 8;
				i = ((i + step) & this.capacity);
			} else {
				int firstEmpty = findEmptySlot(h1);
				// Room is needed only when the budget is spent and the chosen slot is empty; a
				// deleted slot is reused without it.
				if (this.growthLeft == 0 && ((this.control[firstEmpty >> 3] >> ((firstEmpty & 7) << 3)) & 255) != 254) {
					int cap = this.capacity;
					// Cleans in place while size is at most 25/32 of capacity. With capacity 31,
					// 24 entries (768 ≤ 775) lead to cleaning and 25 entries (800) lead to growth.
					if (cap > 8 && Long.compareUnsigned(this.size * 32L, cap * 25L) <= 0) {
						// Enough deleted slots: turn them back into empty ones instead of growing
						int moved = 0;
						int slots = this.capacity;
						for (int j = 0; j < slots; j++) {
							int w = j >> 3;
							if (((this.control[w] >> ((j & 7) << 3)) & 255) == 254) {
								final long[] meta = this.control;
								meta[w] = (meta[w] & ~(255L << ((j & 7) << 3))) | (128L << ((j & 7) << 3));
								int mj = ((j - 7) & this.capacity) + (this.capacity & 7);
								int mw = mj >> 3;
								final long[] mirrorMeta = this.control;
								mirrorMeta[mw] = (mirrorMeta[mw] & ~(255L << ((mj & 7) << 3))) | (((long) 128) << ((mj & 7) << 3));
								moved++;
							}
						}
						this.growthLeft += moved;
					} else {
						int nc = CapacityUtil.nextCapacity(this.capacity);
						long[] oldControl = this.control;
						int[] oldKeys = this.keys;
						Object[] oldValues = this.values;
						int oldCap = this.capacity;
						allocate(nc);
						int[] newKeys = this.keys;
						Object[] newValues = this.values;
						for (int r = 0; r < oldCap; r++) {
							if (((oldControl[r >> 3] >> ((r & 7) << 3)) & 255) < 128) {
								int key = oldKeys[r];
								int nh = (Integer.hashCode(key) * -862048943);
								int newHash = nh ^ (nh << 16);
								// No key comparison is needed because the old keys are already
								// distinct. growthLeft is left alone because allocate already
								// subtracted size.
								int d = findEmptySlot(newHash >>> 7);
								long cval = newHash & 127;
								final long[] meta = this.control;
								meta[d >> 3] = (meta[d >> 3] & ~(255L << ((d & 7) << 3))) | (cval << ((d & 7) << 3));
								int md = ((d - 7) & this.capacity) + (this.capacity & 7);
								final long[] mirrorMeta = this.control;
								mirrorMeta[md >> 3] = (mirrorMeta[md >> 3] & ~(255L << ((md & 7) << 3))) | (cval << ((md & 7) << 3));
								newKeys[d] = key;
								newValues[d] = oldValues[r];
							}
						}
					}
					e = findEmptySlot(h1);
				} else {
					e = firstEmpty;
				}
				// Only a new key reaches this point. keys[e] still holds stale data until the
				// caller writes the key, as put does.
				this.size++;
				int left = this.growthLeft;
				int wasEmpty = ((this.control[e >> 3] >> ((e & 7) << 3)) & 255) == 128 ? 1 : 0;
				long word = this.control[e >> 3];
				int bitShift = (e & 7) << 3;
				this.growthLeft = left - wasEmpty;
				this.control[e >> 3] = (word & (~(255L << bitShift))) | (((long) h2) << bitShift);
				// The first group is mirrored after the sentinel so group reads never wrap
				int ev = ((e - 7) & this.capacity) + (this.capacity & 7);
				int mirrorWord = ev >> 3;
				this.control[mirrorWord] = (((long) h2) << ((ev & 7) << 3)) | (this.control[mirrorWord] & (~(255L << ((ev & 7) << 3))));
				return e;
			}
		}
	}

	/**
	 * Returns the first empty or deleted slot on the probe path. A lane qualifies when its high
	 * bit is set and bit 0 is clear, which is true for 128 and 254 but not for 255 or full bytes.
	 * It keeps probing until one turns up.
	 */
	public final int findEmptySlot(int hash) {
		int i = hash & this.capacity;
		int step = 0;
		while (true) {
			int g = i >> 3;
			int shift = (i & 7) << 3;
			long group = ((this.control[g] >>> shift) | ((this.control[g + 1] << (64 - shift)) & (-shift >> 63)));
			long empty = group & (~(group << 7)) & (-9187201950435737472L);
			if (empty == 0) {
				step += 8;
				i = ((i + step) & this.capacity);
			} else {
				return (((Long.numberOfTrailingZeros(empty) >> 3) + i) & this.capacity);
			}
		}
	}

	public final void put(int key, Object value) {
		int slot = findSlotForInsert(key);
		this.keys[slot] = key;
		this.values[slot] = value;
	}

	/**
	 * Returns null both for a missing key and for a key mapped to null; containsKey and hasKey
	 * tell the two apart.
	 */
	public final Object get(int key) {
		int ak = (Integer.hashCode(key) * -862048943);
		int hash = ak ^ (ak << 16);
		int h2 = hash & 127;
		int i = (hash >>> 7) & this.capacity;
		int step = 0;
		while (true) {
			int g = i >> 3;
			int shift = (i & 7) << 3;
			long group = ((this.control[g] >>> shift) | ((this.control[g + 1] << (64 - shift)) & (-shift >> 63)));
			long s = group ^ (((long) h2) * 72340172838076673L);
			long match = ((~s) & (s - 72340172838076673L)) & (-9187201950435737472L);
			while (match != 0) {
				int f = ((Long.numberOfTrailingZeros(match) >> 3) + i) & this.capacity;
				if (this.keys[f] == key) {
					return this.values[f];
				}
				match &= match - 1L;
			}
			if ((((~group) << 6) & group & (-9187201950435737472L)) != 0) {
				return null;
			}
			step += 8;
			i = ((i + step) & this.capacity);
		}
	}

	public final boolean containsKey(int key) {
		int ak = (Integer.hashCode(key) * -862048943);
		int hash = ak ^ (ak << 16);
		int h2 = hash & 127;
		int i = (hash >>> 7) & this.capacity;
		int step = 0;
		while (true) {
			int g = i >> 3;
			int shift = (i & 7) << 3;
			long group = ((this.control[g] >>> shift) | ((this.control[g + 1] << (64 - shift)) & (-shift >> 63)));
			long s = group ^ (((long) h2) * 72340172838076673L);
			long match = ((~s) & (s - 72340172838076673L)) & (-9187201950435737472L);
			while (match != 0) {
				int f = ((Long.numberOfTrailingZeros(match) >> 3) + i) & this.capacity;
				if (this.keys[f] == key) {
					return true;
				}
				match &= match - 1L;
			}
			if ((((~group) << 6) & group & (-9187201950435737472L)) != 0) {
				return false;
			}
			step += 8;
			i = ((i + step) & this.capacity);
		}
	}

	public final void clear() {
		this.size = 0;
		// keys are left as they are, since a lookup only reads a key whose control byte matches.
		if (this.control != CapacityUtil.EMPTY_LONGS) {
			ArrayOps.fillControl(this.control);
			this.control[this.capacity >> 3] = (this.control[this.capacity >> 3] & ~(255L << ((this.capacity & 7) << 3))) | (255L << ((this.capacity & 7) << 3));
		}
		ArrayOps.clearRange(this.values, 0, this.capacity);
		this.growthLeft = CapacityUtil.growthLimit(this.capacity) - this.size;
	}

	public final boolean hasKey(int k) {
		int ak = (Integer.hashCode(k) * -862048943);
		int hash = ak ^ (ak << 16);
		int h2 = hash & 127;
		int i = (hash >>> 7) & this.capacity;
		int step = 0;
		while (true) {
			int g = i >> 3;
			int shift = (i & 7) << 3;
			long group = ((this.control[g] >>> shift) | ((this.control[g + 1] << (64 - shift)) & (-shift >> 63)));
			long s = group ^ (((long) h2) * 72340172838076673L);
			long match = ((~s) & (s - 72340172838076673L)) & (-9187201950435737472L);
			while (match != 0) {
				int f = ((Long.numberOfTrailingZeros(match) >> 3) + i) & this.capacity;
				if (this.keys[f] == k) {
					return true;
				}
				match &= match - 1L;
			}
			if ((((~group) << 6) & group & (-9187201950435737472L)) != 0) {
				return false;
			}
			step += 8;
			i = ((i + step) & this.capacity);
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof IntObjectHashMap)) {
			return false;
		}
		IntObjectHashMap that = (IntObjectHashMap) other;
		if (that.size != this.size) {
			return false;
		}
		int[] keys = this.keys;
		Object[] values = this.values;
		long[] controlArr = this.control;
		int lastBlock = controlArr.length - 2;
		if (lastBlock < 0) {
			return true;
		}
		int block = 0;
		while (true) {
			long w = controlArr[block];
			// Skips a word whose eight lanes are all empty or deleted.
			if (((((~w) << 7) & w) & (-9187201950435737472L)) != -9187201950435737472L) {
				// The last block, control.length - 2, holds only 7 slots, so the sentinel lane is
				// skipped. With capacity 15, block 0 covers slots 0–7 and block 1 covers slots
				// 8–14, and the mirror word is never read.
				int itemsInBlock = 8 - (~(block - lastBlock) >>> 31);
				for (int i = 0; i < itemsInBlock; i++) {
					if ((w & 255) < 128) {
						int index = (block << 3) + i;
						int k = keys[index];
						Object v = values[index];
						if (!(v == null ? that.get(k) == null && that.hasKey(k) : v.equals(that.get(k)))) {
							return false;
						}
					}
					w >>= 8;
				}
				if (itemsInBlock != 8) {
					break;
				}
			}
			if (block == lastBlock) {
				return true;
			}
			block++;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = 0;
		int[] keys = this.keys;
		Object[] values = this.values;
		long[] controlArr = this.control;
		int lastBlock = controlArr.length - 2;
		if (lastBlock < 0) {
			return 0;
		}
		int block = 0;
		while (true) {
			long w = controlArr[block];
			if (((((~w) << 7) & w) & (-9187201950435737472L)) != -9187201950435737472L) {
				int itemsInBlock = 8 - (~(block - lastBlock) >>> 31);
				for (int i = 0; i < itemsInBlock; i++) {
					if ((w & 255) < 128) {
						int index = (block << 3) + i;
						int k = keys[index];
						Object v = values[index];
						hash += Integer.hashCode(k) ^ (v == null ? 0 : v.hashCode());
					}
					w >>= 8;
				}
				if (itemsInBlock != 8) {
					break;
				}
			}
			if (block == lastBlock) {
				return hash;
			}
			block++;
		}
		return hash;
	}

	@Override
	public final String toString() {
		if (this.size == 0) {
			return "{}";
		}
		StringBuilder s = new StringBuilder("{");
		int[] keys = this.keys;
		Object[] values = this.values;
		long[] controlArr = this.control;
		int lastBlock = controlArr.length - 2;
		if (lastBlock < 0) {
			String result = s.append('}').toString();
			Intrinsics.checkNotNullExpressionValue(result, "s.append('}').toString()");
			return result;
		}
		int i = 0;
		int block = 0;
		while (true) {
			long w = controlArr[block];
			if (((((~w) << 7) & w) & (-9187201950435737472L)) != -9187201950435737472L) {
				int itemsInBlock = 8 - (~(block - lastBlock) >>> 31);
				for (int slot = 0; slot < itemsInBlock; slot++) {
					if ((w & 255) < 128) {
						int index = (block << 3) + slot;
						int k = keys[index];
						Object v = values[index];
						s.append(k).append("=").append(v == this ? "(this)" : v);
						i++;
						if (i < this.size) {
							s.append(", ");
						}
					}
					w >>= 8;
				}
				if (itemsInBlock != 8) {
					break;
				}
			}
			if (block == lastBlock) {
				break;
			}
			block++;
		}
		String text = s.append('}').toString();
		Intrinsics.checkNotNullExpressionValue(text, "s.append('}').toString()");
		return text;
	}
}
