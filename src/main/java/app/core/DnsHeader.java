/*
 * Holds the fixed part of a DNS message: a 16-bit id, a 16-bit flags word, and four 16-bit record
 * counts, one per message section. A header is built fresh with a random id, by DnsMessage when it
 * adds records, or read from wire data in the order id, flags, counts. writeTo emits the same
 * order, and DnsMessage later patches the flags at byte offset 2 and the counts from offset 4.
 * Flag positions are numbered from the most significant bit and are accepted only when StatusCodes
 * approves them.
 */
package app.core;

import apkmanager.stringen.v1.He370ca54;

import java.security.SecureRandom;
import java.util.Random;

public class DnsHeader
        implements Cloneable {

    /**
     * One SecureRandom is shared by every header to pick default ids.
     */
    public static final Random RANDOM = new SecureRandom();
    private int id;
    private int flags;
    private int[] counts;

    public DnsHeader() {
        // nextInt(65535) yields 0 to 65534, so the default id never reaches 65535, although the
        // checked constructor accepts it.
        this(RANDOM.nextInt(65535));
    }

    DnsHeader(int id)
            throws IllegalArgumentException {
        // Ids must fit the unsigned 16-bit wire field. For example, -1 and 65536 both throw.
        if (id < 0 || id > 65535) {
            throw new IllegalArgumentException(He370ca54._se_v1("").intern()
                    + id + He370ca54._se_v1("").intern());
        }
        this.id = id;
        flags = 0;
        // Counts are indexed by section number 0 to 3, which is the same index DnsMessage uses for
        // its section lists.
        counts = new int[4];
    }

    DnsHeader(BufferReader b) throws ServiceException {
        // Reads follow wire order: id, then flags, then the four counts. Each value is an unsigned
        // short.
        this(b.readUnsignedShort());
        flags = b.readUnsignedShort();
        for (int i = 0; i < counts.length; i++)
            counts[i] = b.readUnsignedShort();
    }

    static int setBit(int flags, int pos, boolean val) {
        checkFlag(pos);
        // Position 0 maps to bit 15, so the bits are counted from the left. For example, pos 6
        // gives 1 << 9 = 0x200.
        int mask = 1 << 15 - pos;
        if (val) return flags | mask;
        return flags & ~mask;
    }

    private static boolean isValidFlag(int i) {
        // A position must lie in 0 to 15 and also be approved by StatusCodes, so some in-range
        // bits are rejected.
        if (i >= 0 && i <= 15) return StatusCodes.isValid(i);
        return false;
    }

    private static void checkFlag(int i)
            throws IllegalArgumentException {
        if (!isValidFlag(i)) {
            throw new IllegalArgumentException(He370ca54._se_v1("").intern() + i);
        }
    }

    private void appendFlags(StringBuilder status) {
        for (int i = 0; i < 16; ++i) {
            if (isValidFlag(i)) {
                // Only flags that are both valid and set get described, and each description is
                // followed by a separator.
                if (!getFlag(i)) continue;
                status.append(StatusCodes.describe(i));
                status.append(He370ca54._se_v1("").intern());
            }
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return copy();
    }

    public void setFlag(int i) {
        checkFlag(i);
        flags = setBit(flags, i, true);
    }

    void writeTo(ByteWriter out) {
        out.writeShort(getId());
        out.writeShort(flags);
        for (int count : counts) out.writeShort(count);
    }

    public int getRcode() {
        // The response code is the low four bits of the flags word.
        return flags & 0xF;
    }

    public boolean getFlag(int i) {
        checkFlag(i);
        return (flags & 1 << 15 - i) != 0;
    }

    public int getOpcode() {
        // The opcode sits in bits 11 to 14. Shift precedence makes this (flags >> 11) & 0xF.
        return flags >> 11 & 0xF;
    }

    public void setOpcode(int opcode) {
        if (opcode < 0 || opcode > 15)
            throw new IllegalArgumentException(
                    He370ca54._se_v1("").intern() + opcode
                            + He370ca54._se_v1("").intern());
        // 34815 is 0x87FF, which clears only bits 11 to 14 so the new opcode can be ORed in
        // without touching the other flags.
        flags &= 34815;
        flags |= opcode << 11;
    }

    int getFlagsRaw() {
        return flags;
    }

    void incCount(int field) {
        int count = counts[field];
        // Counts are capped at 65535 because each one is written as an unsigned short. One more
        // record throws instead of wrapping.
        if (count == 65535) throw new IllegalStateException(
                He370ca54._se_v1("").intern());
        counts[field] = ++count;
    }

    public int getCount(int field) {
        return counts[field];
    }

    public DnsHeader copy()
            throws CloneNotSupportedException {
        DnsHeader header = (DnsHeader) super.clone();
        header.id = id;
        header.flags = flags;
        // A new counts array is needed because super.clone shares the original array, and without
        // it both headers would change together.
        header.counts = new int[header.counts.length];
        System.arraycopy(counts, 0, header.counts, 0,
                counts.length);
        return header;
    }

    String describe(int rcode) {
        StringBuilder sb = new StringBuilder();
        sb.append(He370ca54._se_v1("").intern());
        sb.append(He370ca54._se_v1("").intern());
        sb.append(StringTable.opcodeName(getOpcode()));
        sb.append(He370ca54._se_v1("").intern());
        sb.append(RcodeNames.get(rcode));
        sb.append(He370ca54._se_v1("").intern());
        sb.append(getId());
        sb.append(He370ca54._se_v1("").intern());
        sb.append(He370ca54._se_v1("").intern());
        appendFlags(sb);
        sb.append(He370ca54._se_v1("").intern());
        for (int i = 0; i < 4; ++i) {
            sb.append(SectionNames.countLabel(i));
            sb.append(He370ca54._se_v1("").intern());
            sb.append(getCount(i));
            sb.append(He370ca54._se_v1("").intern());
        }
        return sb.toString();
    }

    public String toString() {
        return describe(getRcode());
    }

}
