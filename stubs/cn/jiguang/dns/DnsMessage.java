// Stand-in for the JCore SDK's DNS message (not in the project): builds a query for one question
// (random id, recursion desired) in the DNS wire format, and parses a reply: its header, the
// question and the answer, authority and additional sections, grouped into record sets.
package cn.jiguang.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DnsMessage {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final int id;
    private final int flags;
    @SuppressWarnings("unchecked")
    private final List<DnsRecord>[] sections = new List[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};

    private DnsMessage(int id, int flags) {
        this.id = id;
        this.flags = flags;
    }

    public DnsMessage(byte[] data) throws IOException {
        if (data == null) {
            throw new IOException("no message");
        }
        Reader in = new Reader(data);
        id = in.u16();
        flags = in.u16();
        int[] counts = {in.u16(), in.u16(), in.u16(), in.u16()};
        for (int section = 0; section < 4; section++) {
            for (int i = 0; i < counts[section]; i++) {
                sections[section].add(DnsRecord.read(in, section == 0));
            }
        }
    }

    public static DnsMessage newQuery(DnsRecord question) {
        DnsMessage message = new DnsMessage(RANDOM.nextInt(0x10000), 0x0100);
        message.sections[0].add(question);
        return message;
    }

    public DnsRecord getQuestion() {
        return sections[0].isEmpty() ? null : sections[0].get(0);
    }

    /** The records of a section (1 answer, 2 authority, 3 additional) grouped by name, type and class. */
    public RecordSet[] getSection(int section) {
        List<RecordSet> sets = new ArrayList<>();
        for (DnsRecord record : sections[section]) {
            RecordSet match = null;
            for (RecordSet set : sets) {
                if (set.accepts(record)) {
                    match = set;
                    break;
                }
            }
            if (match == null) {
                sets.add(new RecordSet(record));
            } else {
                match.add(record);
            }
        }
        return sets.toArray(new RecordSet[0]);
    }

    /** The query's wire form: header and question section. */
    public byte[] toBytes(int maxLength) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] header = {id, flags, sections[0].size(), 0, 0, 0};
        for (int value : header) {
            out.write(value >>> 8);
            out.write(value);
        }
        for (DnsRecord question : sections[0]) {
            question.writeQuestion(out);
        }
        if (out.size() > maxLength) {
            throw new IOException("message longer than " + maxLength);
        }
        return out.toByteArray();
    }

    static final class Reader {
        private final byte[] data;
        int pos;

        Reader(byte[] data) {
            this.data = data;
        }

        int byteAt(int index) throws IOException {
            if (index < 0 || index >= data.length) {
                throw new IOException("truncated message");
            }
            return data[index] & 0xFF;
        }

        byte[] bytes(int offset, int length) throws IOException {
            if (offset < 0 || length < 0 || offset + length > data.length) {
                throw new IOException("truncated message");
            }
            byte[] copy = new byte[length];
            System.arraycopy(data, offset, copy, 0, length);
            return copy;
        }

        int u16() throws IOException {
            int value = (byteAt(pos) << 8) | byteAt(pos + 1);
            pos += 2;
            return value;
        }

        long u32() throws IOException {
            long value = ((long) u16() << 16) | u16();
            return value;
        }
    }
}
