/*
 * Accepts a TLS host name only when it exactly matches the host given at construction, logging
 * both names on every check.
 */
package cn.jiguang.verifysdk.device;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import app.main.module.codec.StringDecoder;

public class HostVerifier implements HostnameVerifier {
    public String expectedHost = null;

    public HostVerifier(String useHost) {
        expectedHost = useHost;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        Logger2.warn(StringDecoder.decode(new byte[] {},
                        new byte[] {}),
                StringDecoder.decode(new byte[] {},
                        new byte[] {}) + s
                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + expectedHost);
        // Null or empty names are rejected. TextUtils.equals is null-safe, so a null expected host
        // rejects every name.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return TextUtils.equals(expectedHost, s);
    }
}
