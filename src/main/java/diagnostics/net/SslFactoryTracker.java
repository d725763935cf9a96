package diagnostics.net;

import javax.net.ssl.SSLSocketFactory;

/** Notes the TLS socket factory the network clients were last built with. */
public final class SslFactoryTracker {

    private static volatile SSLSocketFactory current;

    private SslFactoryTracker() { }

    public static void track(SSLSocketFactory factory) {
        current = factory;
    }
}
