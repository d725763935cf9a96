// Stand-in for the JCore SDK's DNS record set (not in the project): the records of one section of
// a DNS message that share name, type and class.
package cn.jiguang.dns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecordSet {
    private final List<DnsRecord> records = new ArrayList<>();

    RecordSet(DnsRecord first) {
        records.add(first);
    }

    boolean accepts(DnsRecord record) {
        DnsRecord first = records.get(0);
        return first.getType() == record.getType() && first.getDClass() == record.getDClass()
                && first.getName().equals(record.getName());
    }

    void add(DnsRecord record) {
        records.add(record);
    }

    public DomainName getName() {
        return records.get(0).getName();
    }

    public int getType() {
        return records.get(0).getType();
    }

    public int getDClass() {
        return records.get(0).getDClass();
    }

    public Iterator<DnsRecord> records() {
        return records.iterator();
    }
}
