/*
 * OkHttp Dns that uses the platform resolver and reports any lookup failure as
 * UnknownHostException.
 */
package app.net.request.async;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

import app.main.module.codec.StringDecoder;

public class SystemDnsResolver implements Dns {

    static {
        // The decoded value is thrown away; this runs once, when the class is first loaded.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (Exception error) {
            UnknownHostException unknownHostException = new UnknownHostException(error.getMessage());
            throw unknownHostException;
        }
    }
}
