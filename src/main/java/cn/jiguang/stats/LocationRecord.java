/*
 * Holds one location sample (a time, a label and five double readings) in public fields and turns
 * it into one line of text.
 */
package cn.jiguang.stats;

import app.main.module.codec.StringDecoder;

public class LocationRecord {

    public long timeMillis;
    public String label;
    public double latitude;
    public double longitude;
    public double altitude;
    public double accuracy;
    public double speed;

    @Override
    public String toString() {
        // Fields appear in declaration order, each after label text from StringDecoder.decode; a
        // single quote follows label, the doubles use Java's default number formatting, and the
        // string ends with "}".
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + timeMillis
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + label
                + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + latitude
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + longitude
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + altitude
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + accuracy
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + speed
                + "}";
    }
}
