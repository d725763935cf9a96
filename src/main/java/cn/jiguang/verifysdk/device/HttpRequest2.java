/*
 * Holds the settings for one outgoing HTTP request: the target URL, connect and read timeouts, a
 * mutable header map and an optional Android Network to send it over. A caller such as
 * VerifyClient builds it, adjusts timeouts and headers, then hands it to a sender that reads the
 * values back through the getters.
 */
package cn.jiguang.verifysdk.device;

import android.net.Network;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class HttpRequest2
{
    public String       url;
    public int connectTimeout;
    public int readTimeout;
    public Map<String, String> headers;
    public Network network;

    public HttpRequest2(String url)
    {
        this.url = url;
        // -1 marks a timeout that has not been set; both setters reject negative values, so -1 can
        // only come from this constructor.
        this.connectTimeout = -1;
        this.readTimeout = -1;
        this.headers = new HashMap();
    }

    public String getUrl()
    {
        return this.url;
    }

    public void setConnectTimeout(int connectTimeout)
    {
        if (connectTimeout < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        this.connectTimeout = connectTimeout;
    }

    public void setNetwork(Network network)
    {
        this.network = network;
    }

    /**
     * Stores value under a fixed header name from StringDecoder; the map keeps one value per name,
     * so a later put with the same name replaces it.
     */
    public void putHeader(String value)
    {
        this.headers.put(StringDecoder.decode(new byte[] { }, new byte[] { }), value);
    }

    public void putHeader(String name, String value)
    {
        this.headers.put(name, value);
    }

    public int getConnectTimeout()
    {
        return this.connectTimeout;
    }

    public void setReadTimeout(int readTimeout)
    {
        if (readTimeout < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout()
    {
        return this.readTimeout;
    }

    /**
     * Returns the live map, so changes made through it show up in the request.
     */
    public Map<String, String> getHeaders()
    {
        return this.headers;
    }

    public Network getNetwork()
    {
        return this.network;
    }
}
