/*
 * Represents a DNS message as a header plus four record sections indexed 0 to 3. It can be parsed
 * from wire bytes through BufferReader or built up with addRecord, which also keeps the header
 * counts in step. toWire serializes the header, then each section through one shared compression
 * map, and stops at maxLength. When it stops early, it rolls back to a record-set boundary and
 * patches the counts and the truncation flag already written. extra holds the bytes consumed when
 * parsing, or the size produced by the last toWire.
 */
package app.core;

import apkmanager.stringen.v1.He370ca54;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DnsMessage
        implements Cloneable {

    private static final BaseRequest[] EMPTY_RECORDS = new BaseRequest[0];
    /**
     * Set by the parsing constructor to the reader position at the end, and by toWire to the
     * output size.
     */
    private int extra;

    /**
     * A section list stays null until a record arrives, so code that walks the sections must skip
     * null entries or go through getSection.
     */
    private List[] sections;
    private DnsHeader header;

    public DnsMessage() {
        this(new DnsHeader());
    }

    private DnsMessage(DnsHeader dnsHeader) {
        sections = new List[4];
        header = dnsHeader;
    }

    public DnsMessage(byte[] data)
            throws ServiceException {
        this(new BufferReader(data));
    }

    /**
     * Records with the same type, class and name form one set, and writeSection never splits a set
     * when it truncates.
     */
    private static boolean sameRecord(BaseRequest first, BaseRequest second) {
        if (first.getRecordType() == second.getRecordType() && first.getRecordClass() == second.getRecordClass() && first.getName().equals(second.getName())) {
            return true;
        }
        return false;
    }

    DnsMessage(BufferReader reader)
            throws ServiceException {
        this(new DnsHeader(reader));
        // Opcode 5 marks an update message. The parser gets this so it can read records in update
        // form.
        boolean isUpdate = this.header.getOpcode() == 5;
        // Flag position 6 is the truncation bit. When it is set, a parse error ends reading
        // instead of failing.
        boolean truncated = this.header.getFlag(6);
        for (int section = 0; section < 4; ++section) {
            try {
                int count = this.header.getCount(section);
                if (count > 0) {
                    // When a count is zero the list stays null, and the loop below does not run.
                    this.sections[section] = new ArrayList(count);
                }
                for (int i = 0; i < count; ++i) {
                    BaseRequest baseRequest = BaseRequest.parse(reader, section, isUpdate);
                    this.sections[section].add(baseRequest);
                }
            } catch (ServiceException e) {
                // A parse error is rethrown unless the header says the message is truncated.
                if (!truncated) throw e;
                // a truncated message keeps the sections read so far
                break;
            }
        }
        // Records how far parsing got, including when a truncated message stopped early.
        this.extra = reader.position();
    }

    // returns the number of records of the section that did not fit
    private int writeSection(ByteWriter byteWriter, int section, KeyIndexMap map, int maxLength) {
        // rollback marks where the current record set began in the output, and setStart marks its
        // index.
        int count = this.sections[section].size();
        int rollback = byteWriter.size();
        int index = 0;
        int setStart = 0;
        BaseRequest previous = null;
        while (index < count) {
            BaseRequest current = (BaseRequest) this.sections[section].get(index);
            // A new set begins whenever a record differs from the one before it. Only then does
            // the rollback point move forward.
            if (previous != null && !DnsMessage.sameRecord(current, previous)) {
                rollback = byteWriter.size();
                setStart = index;
            }
            current.write(byteWriter, section, map);
            // For example, with records A1 and A2 in one set and B1 in another, an overflow on B1
            // cuts back to just before B1 and returns 1. An overflow on A2 cuts back to the
            // section start and returns 3.
            if (byteWriter.size() > maxLength) {
                byteWriter.setSize(rollback);
                return count - setStart;
            }
            previous = current;
            ++index;
        }
        // Reached only when every record fit, so this returns 0.
        return count - index;
    }

    public static DnsMessage newQuery(BaseRequest baseRequest) {
        DnsMessage dnsMessage = new DnsMessage();
        dnsMessage.header.setOpcode(0);
        // Flag position 7 is the recursion-desired bit. The question goes into section 0.
        dnsMessage.header.setFlag(7);
        dnsMessage.addRecord(baseRequest, 0);
        return dnsMessage;
    }

    private void appendSection(StringBuilder sb, int section) {
        if (section > 3)
            return;
        // Question records in section 0 print only name, type and class. Records in other sections
        // use their own toString.
        for (BaseRequest r : (List<BaseRequest>) getSection(section)) {
            if (section == 0) {
                sb.append(He370ca54._se_v1("").intern());
                sb.append(r.name);
                sb.append(He370ca54._se_v1("").intern());

                sb.append(HandlerTable.nameOf(r.type));

                sb.append(He370ca54._se_v1("").intern());

                sb.append(ErrorCodes.lookup(r.dclass));

            } else {
                sb.append(r);
            }
            sb.append(He370ca54._se_v1("").intern());
        }
    }

    private void writeMessage(ByteWriter byteWriter, int maxLength) {
        // Below 12 bytes not even the header fits, so nothing is written and toWire returns an
        // empty array.
        if (maxLength < 12) return;
        int start = byteWriter.size();
        this.header.writeTo(byteWriter);
        // A single compression map spans all sections, so names written in one section can be
        // pointed to from later ones.
        KeyIndexMap compression = new KeyIndexMap();
        int flags = this.header.getFlagsRaw();
        int additionalCount = 0;
        for (int section = 0; section < 4; ++section) {
            if (this.sections[section] == null) continue;
            int skipped = this.writeSection(byteWriter, section, compression, maxLength);
            // Running out of room in sections 0 to 2 sets the truncation bit and stops writing. A
            // shortfall in the additional section (3) only lowers its count.
            if (skipped != 0 && section != 3) {
                flags = DnsHeader.setBit(flags, 6, true);
                int written = this.header.getCount(section) - skipped;
                // The counts start 4 bytes into the header, after the id and flags, and take 2
                // bytes per section.
                int countsStart = start + 4;
                byteWriter.writeShortAt(written, countsStart + section * 2);
                // Zeroes the counts of the sections after the cut, up to section 2. Section 3 is
                // handled after the loop.
                for (int next = section + 1; next < 3; ++next) {
                    byteWriter.writeShortAt(0, countsStart + next * 2);
                }
                break;
            }
            // When the loop breaks early or section 3 is null, additionalCount stays 0, and the
            // rewrite below zeroes the additional count.
            if (section == 3)
                additionalCount = this.header.getCount(section) - skipped;
        }
        if (flags != this.header.getFlagsRaw()) {
            // The flags word sits at byte offset 2 of the header, right after the id.
            byteWriter.writeShortAt(flags, start + 2);
        }
        if (additionalCount != this.header.getCount(3)) {
            // Offset 10 is the last of the four count fields, the additional count.
            int position = start + 10;
            byteWriter.writeShortAt(additionalCount, position);
        }
    }

    public List getSection(int section) {
        // A section that never received a record reads as an empty list. Callers always get a
        // read-only view.
        List sl = sections[section];
        if (sl == null)
            return Collections.emptyList();
        return Collections.unmodifiableList(sl);
    }

    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public DnsHeader getHeader() {
        return header;
    }

    public void addRecord(BaseRequest record, int section) {
        // addRecord keeps the list and the header count in step. If incCount throws at 65535, the
        // record is not added.
        if (sections[section] == null)
            sections[section] = new LinkedList();
        header.incCount(section);
        sections[section].add(record);
    }

    public int getRcode() {
        return header.getRcode();
    }


    public byte[] toWire(int maxLength) {
        ByteWriter out = new ByteWriter();
        writeMessage(out, maxLength);
        // Overwrites any parse-time value, so getExtra reports the last serialized length.
        extra = out.size();
        return out.toByteArray();
    }

    public int getExtra() {
        return extra;
    }

    public DnsMessage copy() throws CloneNotSupportedException {
        DnsMessage messageNew = (DnsMessage) super.clone();
        messageNew.sections = new List[sections.length];
        int i = 0;
        while (i < sections.length) {
            if (sections[i] != null)
                messageNew.sections[i] = new LinkedList(sections[i]);
            i++;
        }
        messageNew.header = header.copy();
        return messageNew;
    }

    public String toString() {
        StringBuilder myDnsResult = new StringBuilder();
        myDnsResult.append(this.header);
        myDnsResult.append('\n');
        int i = 0;
        while (i < 4) {
            int opcode = this.header.getOpcode();
            String str = He370ca54._se_v1("").intern();
            myDnsResult.append(He370ca54._se_v1("").intern());
            // Update messages (opcode 5) label their sections with the update names.
            myDnsResult.append(opcode != 5 ? SectionNames.sectionName(i) : SectionNames.updateSectionName(i));
            myDnsResult.append(str);
            this.appendSection(myDnsResult, i);
            myDnsResult.append(He370ca54._se_v1("").intern());
            ++i;
        }
        myDnsResult.append(He370ca54._se_v1("").intern()).append(this.getExtra()).append(He370ca54._se_v1("").intern());
        return myDnsResult.toString();
    }

}
