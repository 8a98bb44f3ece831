/*
 * Checks that RecordSet returns the bytes put under the payload key, that a later put replaces
 * them, and that a copy keeps the bytes it held when copied.
 */
package app.core;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

public class RecordSetTest {

    /**
     * This is the entry key that getPayload reads; the put under key 7 is a different entry and
     * never shows up there.
     */
    private static final int PAYLOAD = 987894612;

    @Test
    public void thePayloadReadsBackAsPutIsReplacedByTheNextPutAndACopyKeepsItsOwn() {
        RecordSet set = new RecordSet(1);
        // A fresh set has no payload.
        assertNull(set.getPayload());

        set.putEntry(7, new byte[]{9});
        set.putEntry(PAYLOAD, new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, set.getPayload());

        RecordSet copy = set.copy();
        set.putEntry(PAYLOAD, new byte[]{4});
        assertArrayEquals(new byte[]{4}, set.getPayload());
        assertArrayEquals(new byte[]{1, 2, 3}, copy.getPayload());
    }
}
