// Stand-in for the JCore SDK's DNS SRV record (not in the project): the service's port and target
// host, as read from a DNS answer.
package cn.jiguang.dns;

public class ServiceRecord extends DnsRecord {
    private final int port;
    private final DomainName target;

    ServiceRecord(DomainName name, int dclass, int port, DomainName target) {
        super(name, TYPE_SRV, dclass);
        this.port = port;
        this.target = target;
    }

    public int getPort() {
        return port;
    }

    public DomainName getTarget() {
        return target;
    }
}
