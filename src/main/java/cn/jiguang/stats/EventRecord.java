/*
 * Holds one event entry in public fields and renders it as text; toString joins each field value
 * with label text from StringDecoder.decode, puts a single quote after tag and value, and closes
 * with "'}" after message.
 */
package cn.jiguang.stats;

import app.main.module.codec.StringDecoder;

public class EventRecord {

    public long timeMillis;
    public String tag;
    public String value;
    public int status;
    public String message;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + timeMillis
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + tag
                + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + value
                + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + status
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + message
                + "'}";
    }
}
