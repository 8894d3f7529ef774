/*
 * Fixed-capacity byte FIFO shared between threads, with every operation run under one
 * ReentrantLock. write stores only what fits in the free space and returns that count, wrapping
 * the copy around the end of the array when needed. read returns at most what is stored and
 * zero-fills the rest of the requested length, so the caller always gets exactly length bytes of
 * output.
 */
package com.caltatec.plugins.azurespeech;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 线程安全的环形字节缓冲区
 */
public class RingBuffer {
    private static final String TAG = "RingBuffer";
    private final byte[] buffer;
    private final int capacity;
    private int readIndex = 0;
    private int writeIndex = 0;
    /**
     * Needed because readIndex == writeIndex holds both when empty and when full; this count tells
     * the two apart.
     */
    private int availableData = 0;
    private final ReentrantLock lock = new ReentrantLock();

    /**
     * A capacity of 0 works: write returns 0 and read zero-fills before any modulo is reached. A
     * negative capacity throws from the array allocation.
     */
    public RingBuffer(int capacity) {
        this.capacity = capacity;
        this.buffer = new byte[capacity];
    }

    public int available() {
        lock.lock();
        try {
            return availableData;
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        lock.lock();
        try {
            readIndex = 0;
            writeIndex = 0;
            availableData = 0;
            // Zeroes the stored bytes as well as the indices, not just the bookkeeping.
            Arrays.fill(buffer, (byte) 0);
        } finally {
            lock.unlock();
        }
    }

    public int write(byte[] data) {
        return write(data, 0, data.length);
    }

    public int write(byte[] data, int offset, int length) {
        lock.lock();
        try {
            if (offset < 0 || length < 0 || offset + length > data.length) {
                throw new IllegalArgumentException("Invalid offset/length for write operation");
            }

            // When full, the excess is dropped and the caller sees a count smaller than length.
            // Example: capacity 8, writeIndex 6, 2 bytes stored, write 5: two bytes go to 6..7,
            // three to 0..2, writeIndex becomes 3 and availableData 7.
            int bytesToWrite = Math.min(length, capacity - availableData);
            if (bytesToWrite <= 0) {
                return 0;
            }

            if (bytesToWrite <= capacity - writeIndex) {
                System.arraycopy(data, offset, buffer, writeIndex, bytesToWrite);
            } else {
                int firstChunk = capacity - writeIndex;
                System.arraycopy(data, offset, buffer, writeIndex, firstChunk);
                System.arraycopy(data, offset + firstChunk, buffer, 0, bytesToWrite - firstChunk);
            }

            writeIndex = (writeIndex + bytesToWrite) % capacity;
            availableData += bytesToWrite;
            return bytesToWrite;
        } finally {
            lock.unlock();
        }
    }

    /**
     * dest must hold at least length bytes, or arraycopy or fill throws. Example: capacity 8,
     * readIndex 6, 1 byte stored, length 6: one byte is copied, dest[1..5] are zeroed, and the
     * method returns 1.
     */
    public int read(byte[] dest, int length) {
        lock.lock();
        try {
            int bytesToRead = Math.min(length, availableData);
            if (bytesToRead <= 0) {
                // When empty, the whole requested span is zeroed so the caller receives silence
                // rather than stale bytes.
                Arrays.fill(dest, 0, length, (byte) 0);
                return 0;
            }

            if (bytesToRead <= capacity - readIndex) {
                System.arraycopy(buffer, readIndex, dest, 0, bytesToRead);
            } else {
                int firstChunk = capacity - readIndex;
                System.arraycopy(buffer, readIndex, dest, 0, firstChunk);
                System.arraycopy(buffer, 0, dest, firstChunk, bytesToRead - firstChunk);
            }

            readIndex = (readIndex + bytesToRead) % capacity;
            availableData -= bytesToRead;

            if (bytesToRead < length) {
                Arrays.fill(dest, bytesToRead, length, (byte) 0);
            }

            return bytesToRead;
        } finally {
            lock.unlock();
        }
    }
}
