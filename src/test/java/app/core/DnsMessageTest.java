/*
 * Exercises DnsMessage writing and parsing: a query round trip and its text form, name compression
 * for a repeated owner name, truncation when the wire limit is too small, and refusal of malformed
 * input.
 */
package app.core;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class DnsMessageTest {

    @Test
    public void aQueryRoundTripsThroughTheWireAndPrints() throws Exception {
        // Type 1 and class 1 are A and IN in the DNS standard, which is why the printed form is
        // expected to contain A.
        DnsMessage query = DnsMessage.newQuery(new BaseRequest("www.example.com.", 1, 1));

        DnsMessage parsed = new DnsMessage(query.toWire(512));

        assertEquals(query.getHeader().getId(), parsed.getHeader().getId());
        // Position 7 is rd in StatusCodes, so newQuery is expected to set recursion desired.
        assertTrue(parsed.getHeader().getFlag(7));
        BaseRequest question = (BaseRequest) parsed.getSection(0).get(0);
        assertEquals("www.example.com.", question.getName());
        assertEquals(1, question.getRecordType());
        assertEquals(1, question.getRecordClass());
        String text = parsed.toString();
        assertTrue(text, text.contains("QUERY") && text.contains("NOERROR") && text.contains("rd")
                && text.contains("QUESTIONS") && text.contains("www.example.com.") && text.contains("A"));
    }

    @Test
    public void aRepeatedNameIsWrittenAsAPointerAndReadBack() throws Exception {
        DnsMessage message = DnsMessage.newQuery(new BaseRequest("example.com.", 1, 1));
        // Section 1 is the answer section; the record carries a TTL of 300 and four bytes of
        // address data.
        message.addRecord(new BaseRequest("example.com.", 1, 1, 300, new byte[]{10, 0, 0, 1}), 1);

        byte[] wire = message.toWire(512);
        BaseRequest answer = (BaseRequest) new DnsMessage(wire).getSection(1).get(0);

        // header 12, question 13 + 4, answer: 2-byte pointer + 10 + 4 of data
        assertEquals(12 + 17 + 16, wire.length);
        assertEquals("example.com.", answer.getName());
        assertEquals(300, answer.ttl);
        assertArrayEquals(new byte[]{10, 0, 0, 1}, answer.data);
    }

    @Test
    public void aMessageTooLongIsTruncatedAndFlagged() throws Exception {
        DnsMessage message = DnsMessage.newQuery(new BaseRequest("example.com.", 16, 1));
        message.addRecord(new BaseRequest("example.com.", 16, 1, 60, new byte[100]), 1);

        // A 60-byte limit fits the 12-byte header and the 17-byte question, but not the answer of
        // 2 + 10 + 100 bytes, so the answer is dropped and flag 6 (tc) is set.
        DnsMessage parsed = new DnsMessage(message.toWire(60));

        assertTrue(parsed.getHeader().getFlag(6));
        assertEquals(1, parsed.getHeader().getCount(0));
        assertEquals(0, parsed.getHeader().getCount(1));
    }

    @Test
    public void aPointerForwardOrABadLabelIsRefused() {
        // Twelve header bytes: id 1, no flags, one question, and no other records.
        byte[] header = {0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0};
        // The 0xC0 byte starts a compression pointer; offset 20 lies beyond the pointer's own
        // position at 12, so it points forward.
        byte[] forward = concat(header, new byte[]{(byte) 0xC0, 20, 0, 1, 0, 1});
        // Top bits 10 mark a label type that is neither a plain length nor a pointer.
        byte[] badLabel = concat(header, new byte[]{(byte) 0x80, 0, 1, 0, 1});

        assertThrows(ServiceException.class, () -> new DnsMessage(forward));
        assertThrows(ServiceException.class, () -> new DnsMessage(badLabel));
    }

    /**
     * Joins the header and a body into one buffer for the malformed cases.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
