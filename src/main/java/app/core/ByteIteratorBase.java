package app.core;

import java.util.Iterator;

/** An iterator over bytes, read one at a time with nextByte. */
public abstract class ByteIteratorBase implements Iterator<Byte> {
    public final int kind;

    public ByteIteratorBase(int kind) {
        this.kind = kind;
    }

    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }
}
