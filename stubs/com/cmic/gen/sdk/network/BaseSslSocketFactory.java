// Stand-in for the China Mobile SDK's BaseSslSocketFactory (not in the first commit): the base of its
// SSL socket factories, holding the factory they hand the sockets' creation to.
package com.cmic.gen.sdk.network;

import javax.net.ssl.SSLSocketFactory;

public abstract class BaseSslSocketFactory extends SSLSocketFactory {
    public SSLSocketFactory delegate;
}
