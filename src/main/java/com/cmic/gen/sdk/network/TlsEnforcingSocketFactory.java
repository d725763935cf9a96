/*
 * Wraps another SSLSocketFactory, held in the inherited delegate field, so that every socket it
 * creates passes through one post-processing step. Each createSocket overload forwards its
 * arguments unchanged to the delegate and hands the result to applyTlsSettings. On API levels
 * below 20 that step limits SSLSockets to one protocol and two cipher suites, and it records the
 * local address of each socket in the KeyValueStore. Cipher suite queries go straight to the
 * delegate.
 */
package com.cmic.gen.sdk.network;

import android.os.Build;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.log.Logger2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.main.module.codec.StringDecoder;

public class TlsEnforcingSocketFactory extends BaseSslSocketFactory {
    /**
     * Single-entry protocol list that replaces whatever the delegate enabled, only below API 20.
     */
    public static final String[] protocols = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})};
    public final KeyValueStore config;

    public TlsEnforcingSocketFactory(SSLSocketFactory wrapped, KeyValueStore config) {
        this.delegate = wrapped;
        this.config = config;
    }

    /**
     * Non-SSL sockets, and every socket from API 20 on, skip the restriction but still have their
     * local address recorded.
     */
    private Socket applyTlsSettings(Socket socket) {
        if (socket instanceof SSLSocket && Build.VERSION.SDK_INT < 20) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            SSLSocket secured = (SSLSocket) socket;
            // Logs each protocol enabled by the delegate before they are overwritten.
            for (String protocol : secured.getEnabledProtocols()) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), protocol);
            }
            secured.setEnabledProtocols(protocols);
            secured.setEnabledCipherSuites(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})});
        }
        // For the unconnected socket from createSocket() this is the wildcard address, because the
        // socket is not bound yet.
        config.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), socket.getLocalAddress().getHostAddress());
        return socket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return applyTlsSettings(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return applyTlsSettings(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return applyTlsSettings(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyTlsSettings(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyTlsSettings(delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return applyTlsSettings(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
