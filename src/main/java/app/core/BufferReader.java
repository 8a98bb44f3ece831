/*
 * Reads unsigned values and byte runs from a ByteBuffer, in the buffer's byte order, with
 * positions counted from where the buffer stood at construction. The limit captured at
 * construction is the outer bound: setLimit narrows the readable window, and resetLimit or seek
 * widen it back to that bound. mark and reset save and restore one position and limit pair. Each
 * bounded read checks the remaining bytes first and throws ServiceException instead of letting
 * ByteBuffer underflow.
 */
package app.core;

import apkmanager.stringen.v1.He370ca54;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferReader {
    /**
     * Buffer position at construction; position() and seek() offsets are relative to it.
     */
    private final int base;
    private final ByteBuffer buffer;
    /**
     * Limit at construction; setLimit, seek and resetLimit never let reading go past it.
     */
    private final int limit;
    /**
     * -1 means no mark is set, which makes reset throw.
     */
    private int mark;
    private int markLimit;

    public BufferReader(ByteBuffer buffer) {
        this.buffer = buffer;
        this.base = buffer.position();
        this.limit = buffer.limit();
        this.mark = -1;
        this.markLimit = -1;
    }

    public BufferReader(byte[] data) {
        this(ByteBuffer.wrap(data));
    }

    private void ensureRemaining(int needed) throws ServiceException {
        if (needed > remaining()) {
            throw new ServiceException(He370ca54._se_v1("").intern());
        }
    }

    public int position() {
        return buffer.position() - base;
    }

    /**
     * The window is counted from the current position: at position 10 with limit 100, setLimit(20)
     * sets the limit to 30, while setLimit(91) throws because only 90 bytes are left.
     */
    public void setLimit(int limitVal) {
        if (limitVal > limit - buffer.position()) {
            throw new IllegalArgumentException(He370ca54._se_v1("").intern());
        }
        ((Buffer) buffer).limit(buffer.position() + limitVal);
    }

    public void readInto(byte[] dst, int off, int len) throws ServiceException {
        ensureRemaining(len);
        buffer.get(dst, off, len);
    }

    public int remaining() {
        return buffer.remaining();
    }

    /**
     * pos is relative to base, and the target must be strictly below the limit, so seeking exactly
     * to the end throws; any narrowed limit is dropped.
     */
    public void seek(int pos) {
        int target = base + pos;
        if (target >= limit) {
            throw new IllegalArgumentException(He370ca54._se_v1("").intern());
        }
        ((Buffer) buffer).position(target);
        ((Buffer) buffer).limit(limit);
    }

    public void resetLimit() {
        ((Buffer) buffer).limit(limit);
    }

    public byte[] readBytes(int length) throws ServiceException {
        ensureRemaining(length);
        byte[] out = new byte[length];
        buffer.get(out, 0, length);
        return out;
    }

    public void mark() {
        mark = buffer.position();
        markLimit = buffer.limit();
    }

    /**
     * Restores both position and limit as they were at mark(), then clears the mark, so each mark
     * allows one reset.
     */
    public void reset() {
        if (mark < 0) {
            throw new IllegalStateException(He370ca54._se_v1("").intern());
        }
        ((Buffer) buffer).position(mark);
        ((Buffer) buffer).limit(markLimit);
        mark = -1;
        markLimit = -1;
    }

    public int readUnsignedByte() throws ServiceException {
        ensureRemaining(1);
        return buffer.get() & 0xff;
    }

    public int readUnsignedShort() throws ServiceException {
        ensureRemaining(2);
        return buffer.getShort() & 0xffff;
    }

    /**
     * Widening to long keeps large values positive: the bytes FF FF FF FF give 4294967295, not -1.
     */
    public long readUnsignedInt() throws ServiceException {
        ensureRemaining(4);
        return ((long) buffer.getInt()) & 0xffffffffL;
    }

    /**
     * Takes everything left up to the current limit, so no check is needed; it returns an empty
     * array when nothing is left.
     */
    public byte[] readRemainingBytes() {
        int remaining = remaining();
        byte[] out = new byte[remaining];
        buffer.get(out, 0, remaining);
        return out;
    }

    /**
     * A one-byte length gives 0 to 255 data bytes, matching ByteWriter.writeLengthPrefixed.
     */
    public byte[] readLengthPrefixedBytes() throws ServiceException {
        int length = readUnsignedByte();
        return readBytes(length);
    }
}
