/*
 * Holds id-tagged byte records in insertion order, each stored with a 12-byte little-endian
 * header. putEntry builds the framed buffer and replaces any entry with the same id in place.
 * getPayload returns a fresh copy of the body for one fixed id. copy builds a new set with the
 * same seed and entries.
 */
package app.core;

import android.util.Pair;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class RecordSet implements Cloneable {

    private final List entries = new ArrayList();
    private final long seed;

    public RecordSet(long seed) {
        this.seed = seed;
    }

    private byte[] findEntry(int id) {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            Pair entry = (Pair) it.next();
            if (((Integer) entry.first).intValue() == id) {
                return ((Payload) entry.second).getBody();
            }
        }
        return null;
    }

    public void putEntry(int id, byte[] content) {
        // The header is an 8-byte length followed by the 4-byte id; for 5 bytes of content the
        // buffer is 17 bytes and the length field holds 9.
        int headerSize = 8 + 4;
        int totalSize = content.length + headerSize;
        byte[] buffer = new byte[totalSize];

        ByteBuffer bb = ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN);

        // The length counts everything after itself, the id plus the content.
        bb.putLong(buffer.length - 8);
        bb.putInt(id);
        bb.put(content);

        Pair newEntry = new Pair(Integer.valueOf(id), new Payload(buffer));

        ListIterator lit = this.entries.listIterator();
        while (lit.hasNext()) {
            Pair existing = (Pair) lit.next();
            if (((Integer) existing.first).intValue() == id) {
                // Replacing through the iterator keeps the id at its original position.
                lit.set(newEntry);
                return;
            }
        }
        this.entries.add(newEntry);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public byte[] getPayload() {
        // Null when no entry with this id has been put.
        return findEntry(987894612);
    }

    public RecordSet copy() {
        RecordSet copy = new RecordSet(this.seed);

        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            Pair existing = (Pair) it.next();
            // New pairs share the same Payload objects, so the byte buffers are not duplicated.
            Pair newEntry = new Pair(existing.first, existing.second);
            copy.entries.add(newEntry);
        }

        return copy;
    }

    private static class Payload {

        byte[] data;

        public Payload(byte[] data) {
            this.data = data;
        }

        public byte[] getBody() {
            // Strips the 12-byte header; a 17-byte buffer yields a 5-byte copy.
            int bodySize = this.data.length - 4 - 8;
            byte[] body = new byte[bodySize];
            System.arraycopy(this.data, 12, body, 0, body.length);
            return body;
        }
    }
}
