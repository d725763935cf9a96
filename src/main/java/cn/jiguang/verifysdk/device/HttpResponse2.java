/*
 * Carries the result of one HTTP call: a status code, the body text and a map of extra values,
 * plus URL, retry count and two flags. VerifyClient reads only the code and the body from it.
 */
package cn.jiguang.verifysdk.device;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class HttpResponse2
{
    public String                body;
    public String                url;
    public int                   retryCount;
    public boolean               secure;
    public boolean               cached;
    /**
     * Stays -1 until setCode runs, so a response whose status was never set reports -1.
     */
    public int code = -1;
    public Map<String, Object> extras;

    public HttpResponse2(String url)
    {
        this.url = url;
        this.retryCount = 0;
        this.secure = false;
        this.cached = false;
        this.extras = new HashMap();
    }

    /**
     * This constructor leaves url null, retryCount 0 and both flags false by Java defaults; only
     * extras and code get values.
     */
    public HttpResponse2()
    {
        this.extras = new HashMap();
    }

    public String getBody()
    {
        return this.body;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public void putExtra(String key, String val)
    {
        // extras is a public field that callers can set to null, and this check keeps putExtra
        // from throwing in that case.
        if (this.extras != null) {
            this.extras.put(key, val);
        }
    }

    public int getCode()
    {
        return this.code;
    }

    @Override
    public String toString()
    {
        // Joins fixed text, the body followed by an apostrophe, more fixed text, the code and a
        // closing brace.
        return StringDecoder.decode(new byte[] { }, new byte[] { }) + this.body + '\'' + StringDecoder.decode(new byte[] { }, new byte[] { }) + this.code + '}';
    }
}
