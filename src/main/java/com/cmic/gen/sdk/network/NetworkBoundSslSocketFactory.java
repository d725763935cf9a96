/*
 * Supplies TLS sockets for an HttpsURLConnection that must run over a specific Android Network.
 * Only the layered createSocket overload does work: it takes the remote address of the given
 * socket, opens a new SSLSocket to it, bound first to the Network when one is given, and sets SNI
 * and checks the hostname against the connection's request property when present. The local
 * address of the new socket is written into the KeyValueStore. On API levels below 20 the socket
 * is limited to one protocol and two cipher suites.
 */
package com.cmic.gen.sdk.network;

import android.net.Network;
import android.net.SSLCertificateSocketFactory;
import android.os.Build;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.log.Logger2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import app.main.module.codec.StringDecoder;

public class NetworkBoundSslSocketFactory extends BaseSslSocketFactory {
    public final String tag = NetworkBoundSslSocketFactory.class.getSimpleName();
    public final Network network;
    /**
     * Single-entry protocol list, applied only on API levels below 20.
     */
    public static final String[] protocols = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})};
    public final HttpsURLConnection connection;
    /**
     * Starts as the platform default verifier; being public, it can be swapped before sockets are
     * created.
     */
    public HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    public final KeyValueStore config;

    public NetworkBoundSslSocketFactory(HttpsURLConnection conn, Network n, KeyValueStore config) {
        this.connection = conn;
        this.network = n;
        this.config = config;
    }

    @Override
    public Socket createSocket(String s, int i) {
        return null;
    }

    @Override
    public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) {
        return null;
    }

    @Override
    public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
        // The request property, when set, replaces the host passed in, so SNI and hostname
        // verification use that name instead.
        String host = connection.getRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (host != null) {
            s = host;
        }

        Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + socket.getLocalAddress().getHostAddress());
        // The original socket is used only for its addresses; with autoClose set it is closed here
        // instead of being wrapped.
        if (b)
        {
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            socket.close();
        }
        // A fresh, unconnected socket from the platform factory, with a handshake timeout argument
        // of 0.
        SSLCertificateSocketFactory factory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        SSLSocket ss = (SSLSocket)factory.createSocket();
        // Binding must happen before connect so the connection goes over that network; with no
        // network or on older API levels it uses default routing.
        if (network != null && Build.VERSION.SDK_INT >= 21)
        {
            network.bindSocket(ss);
        }
        ss.connect(socket.getRemoteSocketAddress());
        // Records the local address of the new socket in the config after connecting.
        config.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), ss.getLocalAddress().getHostAddress());
        if (Build.VERSION.SDK_INT < 20)
        {
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ss.setEnabledProtocols(protocols);
            ss.setEnabledCipherSuites(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})});
        }
        // From API 17 SNI is set through the factory; older levels call a method by reflection,
        // and a failure there is only logged, leaving the handshake without it.
        if (Build.VERSION.SDK_INT >= 17) {
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            factory.setHostname(ss,s);
        }
        else
        {
            Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                ss.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class).invoke(ss, s);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // getSession runs the handshake if it has not happened yet, so the check below verifies
        // the negotiated peer.
        SSLSession session = ss.getSession();
        if (hostnameVerifier.verify(s, session) == false) {
            throw new SSLPeerUnverifiedException(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        }
        Logger2.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getProtocol() + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getPeerHost() + StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getCipherSuite()
        );

        return ss;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}
