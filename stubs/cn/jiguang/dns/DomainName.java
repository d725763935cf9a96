// Stand-in for the JCore SDK's DNS name type (not in the project): a domain name as its labels,
// read from text ("a.b.c", absolute when it ends in a dot) or from a DNS message (following
// compression pointers), written uncompressed into a message; compared case-insensitively.
package cn.jiguang.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DomainName {
    public static final DomainName ROOT = new DomainName(Collections.<String>emptyList(), true);

    private final List<String> labels;
    private final boolean absolute;

    private DomainName(List<String> labels, boolean absolute) {
        this.labels = labels;
        this.absolute = absolute;
    }

    public static DomainName fromString(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            throw new IOException("empty name");
        }
        if (text.equals(".")) {
            return ROOT;
        }
        boolean absolute = text.endsWith(".");
        String body = absolute ? text.substring(0, text.length() - 1) : text;
        List<String> labels = new ArrayList<>();
        for (String label : body.split("\\.", -1)) {
            checkLabel(label);
            labels.add(label);
        }
        return new DomainName(labels, absolute);
    }

    public static DomainName concatenate(DomainName prefix, DomainName suffix) throws IOException {
        if (prefix.absolute) {
            return prefix;
        }
        List<String> labels = new ArrayList<>(prefix.labels);
        labels.addAll(suffix.labels);
        DomainName name = new DomainName(labels, suffix.absolute);
        if (name.wireLength() > 255) {
            throw new IOException("name too long");
        }
        return name;
    }

    private static void checkLabel(String label) throws IOException {
        if (label.isEmpty() || label.getBytes(StandardCharsets.ISO_8859_1).length > 63) {
            throw new IOException("bad label: " + label);
        }
    }

    private int wireLength() {
        int length = 1;
        for (String label : labels) {
            length += 1 + label.length();
        }
        return length;
    }

    /** Reads a name at the reader's position, following compression pointers. */
    static DomainName read(DnsMessage.Reader in) throws IOException {
        List<String> labels = new ArrayList<>();
        int pos = in.pos;
        boolean jumped = false;
        int jumps = 0;
        while (true) {
            int len = in.byteAt(pos);
            if (len == 0) {
                pos++;
                break;
            }
            if ((len & 0xC0) == 0xC0) {
                int target = ((len & 0x3F) << 8) | in.byteAt(pos + 1);
                if (!jumped) {
                    in.pos = pos + 2;
                    jumped = true;
                }
                if (++jumps > 64) {
                    throw new IOException("name compression loop");
                }
                pos = target;
                continue;
            }
            if ((len & 0xC0) != 0) {
                throw new IOException("bad label type");
            }
            labels.add(new String(in.bytes(pos + 1, len), StandardCharsets.ISO_8859_1));
            pos += 1 + len;
        }
        if (!jumped) {
            in.pos = pos;
        }
        return new DomainName(labels, true);
    }

    void write(ByteArrayOutputStream out) {
        for (String label : labels) {
            byte[] bytes = label.getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
    }

    @Override
    public String toString() {
        if (labels.isEmpty()) {
            return absolute ? "." : "";
        }
        return String.join(".", labels) + (absolute ? "." : "");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DomainName)) {
            return false;
        }
        return toString().toLowerCase(Locale.ROOT).equals(o.toString().toLowerCase(Locale.ROOT));
    }

    @Override
    public int hashCode() {
        return toString().toLowerCase(Locale.ROOT).hashCode();
    }
}
