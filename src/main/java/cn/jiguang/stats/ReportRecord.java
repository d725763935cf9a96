/*
 * Holds one report entry in public int, long and String fields and renders it as text; toString is
 * its only logic.
 */
package cn.jiguang.stats;

import app.main.module.codec.StringDecoder;

public class ReportRecord {
    public int type;
    public int level;
    public int count;
    public int code;
    public int state;
    public long timeMillis;
    public String name;
    public String value;
    public String extra;

    @Override
    public String toString() {
        // Output order differs from declaration order: timeMillis, type, count, state, code and
        // level come first, then name, value and extra, each after label text from
        // StringDecoder.decode, with a quote after name and value and "'}" closing extra.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + timeMillis
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + type
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + count
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + state
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + code
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + level
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + name
                + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + value
                + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + extra
                + "'}";
    }
}
