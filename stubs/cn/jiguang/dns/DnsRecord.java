// Stand-in for the JCore SDK's DNS record type (not in the project): a question (name, type,
// class) or a resource record read from a DNS message (an SRV record, type 33, is read as a
// ServiceRecord with its port and target).
package cn.jiguang.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DnsRecord {
    public static final int TYPE_SRV = 33;

    private final DomainName name;
    private final int type;
    private final int dclass;

    protected DnsRecord(DomainName name, int type, int dclass) {
        this.name = name;
        this.type = type;
        this.dclass = dclass;
    }

    public static DnsRecord newRecord(DomainName name, int type, int dclass) {
        return new DnsRecord(name, type, dclass);
    }

    public DomainName getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDClass() {
        return dclass;
    }

    /** Reads a question (name, type, class) or, unless question, a whole resource record. */
    static DnsRecord read(DnsMessage.Reader in, boolean question) throws IOException {
        DomainName name = DomainName.read(in);
        int type = in.u16();
        int dclass = in.u16();
        if (question) {
            return new DnsRecord(name, type, dclass);
        }
        in.u32(); // time to live
        int length = in.u16();
        int end = in.pos + length;
        in.bytes(in.pos, length); // the data must lie within the message
        DnsRecord record;
        if (type == TYPE_SRV) {
            in.u16(); // priority
            in.u16(); // weight
            int port = in.u16();
            DomainName target = DomainName.read(in);
            record = new ServiceRecord(name, dclass, port, target);
        } else {
            record = new DnsRecord(name, type, dclass);
        }
        in.pos = end;
        return record;
    }

    void writeQuestion(ByteArrayOutputStream out) {
        name.write(out);
        out.write(type >>> 8);
        out.write(type);
        out.write(dclass >>> 8);
        out.write(dclass);
    }

    @Override
    public String toString() {
        return name + " " + dclass + " " + type;
    }
}
