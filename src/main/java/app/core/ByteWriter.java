/*
 * Builds a byte array in a growable buffer, writing unsigned values most significant byte first.
 * pos is both the write cursor and the size, so toByteArray returns exactly the bytes written.
 * Each value is range-checked against its bit width before any byte is stored. writeShortAt
 * patches two earlier bytes in place, and setSize truncates.
 */
package app.core;

import apkmanager.stringen.v1.He370ca54;

public class ByteWriter {
    private byte[] buf;
    private int pos;
    private int markPos;

    public ByteWriter() {
        this(32);
    }

    public ByteWriter(int initialCapacity) {
        this.buf = new byte[initialCapacity];
        this.pos = 0;
        this.markPos = -1;
    }

    /**
     * Rejects negatives and values that need more than maxBits bits: with maxBits 8, values 0 to
     * 255 pass and 256 throws.
     */
    private void checkRange(long value, int maxBits) {
        if (value < 0 || value >= (1L << maxBits)) {
            throw new IllegalArgumentException(value + He370ca54._se_v1("").intern() + maxBits + He370ca54._se_v1("").intern());
        }
    }

    /**
     * Grows to the larger of double the length or the exact need: with length 32, pos 30 and
     * required 40, 64 is less than 70, so 70 is used.
     */
    private void ensureCapacity(int required) {
        int remaining = buf.length - pos;
        if (remaining >= required) {
            return;
        }
        int newCapacity = buf.length * 2;
        if (newCapacity < pos + required) {
            newCapacity = pos + required;
        }
        byte[] newBuf = new byte[newCapacity];
        System.arraycopy(buf, 0, newBuf, 0, pos);
        buf = newBuf;
    }

    public int size() {
        return pos;
    }

    /**
     * Only shrinks; later writes overwrite the dropped bytes.
     */
    public void setSize(int newSize) {
        if (newSize > pos) {
            throw new IllegalArgumentException(He370ca54._se_v1("").intern());
        }
        pos = newSize;
    }

    /**
     * Overwrites two bytes that are already written, for example a length filled in after its
     * body; pos - 2 is the highest allowed offset so both bytes lie inside the written data.
     */
    public void writeShortAt(int value, int offset) {
        checkRange(value, 16);
        if (offset > pos - 2) {
            throw new IllegalArgumentException("");
        }
        buf[offset] = (byte) ((value >>> 8) & 0xff);
        buf[offset + 1] = (byte) (value & 0xff);
    }

    public void writeInt(long value) {
        checkRange(value, 32);
        ensureCapacity(4);
        buf[pos++] = (byte) ((value >>> 24) & 0xff);
        buf[pos++] = (byte) ((value >>> 16) & 0xff);
        buf[pos++] = (byte) ((value >>> 8) & 0xff);
        buf[pos++] = (byte) (value & 0xff);
    }

    public void writeBytes(byte[] src) {
        writeBytesRange(src, 0, src.length);
    }

    /**
     * arraycopy throws if off and len fall outside src, and pos only advances after the copy
     * succeeds.
     */
    public void writeBytesRange(byte[] src, int off, int len) {
        ensureCapacity(len);
        System.arraycopy(src, off, buf, pos, len);
        pos += len;
    }

    public void writeByte(int value) {
        checkRange(value, 8);
        ensureCapacity(1);
        buf[pos++] = (byte) (value & 0xff);
    }

    /**
     * One length byte followed by the data, hence the 255 cap; the capacity check covers both
     * parts at once.
     */
    public void writeLengthPrefixed(byte[] src) {
        if (src.length > 255) {
            throw new IllegalArgumentException(He370ca54._se_v1("").intern());
        }
        ensureCapacity(src.length + 1);
        buf[pos++] = (byte) (src.length & 0xff);
        writeBytesRange(src, 0, src.length);
    }

    public byte[] toByteArray() {
        byte[] out = new byte[pos];
        System.arraycopy(buf, 0, out, 0, pos);
        return out;
    }

    public void writeShort(int value) {
        checkRange(value, 16);
        ensureCapacity(2);
        buf[pos++] = (byte) ((value >>> 8) & 0xff);
        buf[pos++] = (byte) (value & 0xff);
    }
}
