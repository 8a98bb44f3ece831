/*
 * Models one DNS resource record and converts it to and from wire format. parse() reads the owner
 * name (following compression pointers), type and class, and for sections other than the question
 * it also reads TTL and raw data. write() does the reverse and compresses names through a shared
 * KeyIndexMap, so a suffix already written is emitted as a two-byte pointer. Section 0 is the
 * question section, where records carry no TTL or data.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * DNS记录：名称、类型、类别，问题节以外还有TTL和数据
 */
public class BaseRequest {

    final String name;
    final int type;
    final int dclass;
    final long ttl;
    final byte[] data;

    /**
     * 问题节的记录
     */
    public BaseRequest(String name, int type, int dclass) {
        // Question records get TTL 0 and an empty data array, so write() and toString() need no
        // null checks.
        this(name, type, dclass, 0, new byte[0]);
    }

    public BaseRequest(String name, int type, int dclass, long ttl, byte[] data) {
        this.name = name;
        this.type = type;
        this.dclass = dclass;
        this.ttl = ttl;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public int getRecordType() {
        return type;
    }

    public int getRecordClass() {
        return dclass;
    }

    static BaseRequest parse(BufferReader in, int section, boolean isUpdate) throws ServiceException {
        String name = readName(in);
        int type = in.readUnsignedShort();
        int dclass = in.readUnsignedShort();
        if (section == 0) {
            return new BaseRequest(name, type, dclass);
        }
        // TTL is read as unsigned 32 bits, hence the long.
        long ttl = in.readUnsignedInt();
        int length = in.readUnsignedShort();
        return new BaseRequest(name, type, dclass, ttl, in.readBytes(length));
    }

    /**
     * 读名称，跟随压缩指针；只允许指向前面的位置
     */
    private static String readName(BufferReader in) throws ServiceException {
        StringBuilder name = new StringBuilder();
        boolean jumped = false;
        int length = in.readUnsignedByte();
        while (length != 0) {
            // The top two bits 11 mark a pointer whose 14-bit offset spans this byte and the next;
            // for example, bytes 0xC0 0x0C point to offset 12.
            if ((length & 0xC0) == 0xC0) {
                int target = ((length & 0x3F) << 8) + in.readUnsignedByte();
                // The target must lie before the pointer itself, so every jump moves backwards and
                // a chain of pointers cannot loop forever.
                if (target >= in.position() - 2) {
                    throw new ServiceException("bad compression");
                }
                // Only the first jump marks the position, which is just after that pointer;
                // reading of the record resumes there.
                if (!jumped) {
                    in.mark();
                    jumped = true;
                }
                in.seek(target);
            } else if ((length & 0xC0) != 0) {
                throw new ServiceException("bad label type");
            } else {
                name.append(new String(in.readBytes(length), StandardCharsets.US_ASCII)).append('.');
            }
            length = in.readUnsignedByte();
        }
        if (jumped) {
            in.reset();
        }
        // The root name, a single zero byte, is returned as ".".
        return name.length() == 0 ? "." : name.toString();
    }

    private static void writeName(ByteWriter out, String name, KeyIndexMap map) {
        // The trailing dot is dropped, so "a.b.c." is written as labels "a", "b", "c" followed by
        // a zero byte.
        String rest = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
        while (!rest.isEmpty()) {
            // Each remaining suffix is looked up. If "b.c" was written at offset 12, then "a.b.c"
            // becomes label "a" plus pointer 0xC00C, with no terminating zero.
            int position = map.get(rest);
            if (position >= 0) {
                out.writeShort(0xC000 | position);
                return;
            }
            // Offsets at or above 0x4000 do not fit the 14-bit pointer field, so they are not
            // recorded.
            if (out.size() < 0x4000) {
                map.put(out.size(), rest);
            }
            int dot = rest.indexOf('.');
            String label = dot < 0 ? rest : rest.substring(0, dot);
            out.writeLengthPrefixed(label.getBytes(StandardCharsets.US_ASCII));
            rest = dot < 0 ? "" : rest.substring(dot + 1);
        }
        out.writeByte(0);
    }

    void write(ByteWriter out, int section, KeyIndexMap map) {
        writeName(out, name, map);
        out.writeShort(type);
        out.writeShort(dclass);
        if (section == 0) {
            return;
        }
        out.writeInt(ttl);
        out.writeShort(data.length);
        out.writeBytes(data);
    }

    @Override
    public String toString() {
        return name + "\t" + ttl + "\t" + ErrorCodes.lookup(dclass) + "\t" + HandlerTable.nameOf(type)
                + "\t" + Base64.getEncoder().encodeToString(data);
    }
}
