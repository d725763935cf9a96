/*
 * Describes one scan entry (type, name, address, timestamp, optional identifier, optional
 * coordinates with accuracy) and serializes it to JSON together with a caller-supplied set of
 * strings. The constructor sets every field except the counters i and j. Those start at zero and
 * appear in the output only after a caller sets them to something nonzero.
 */
package cn.jiguang.by;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class n {
    public int a;
    public String b;
    public String c;
    public String e;
    public int i = 0;
    public int j = 0;

    public double f;

    public double g;
    public long h;
    public long d;

    public n(int scanType, String name, String address, long timestamp,
             String hexId, double latitude, double longitude,
             long accuracy) {
        this.a = scanType;
        this.b = name;
        this.c = address;
        this.d = timestamp;
        this.e = hexId;
        this.f = latitude;
        this.g = longitude;
        this.h = accuracy;
    }

    public static boolean a(double lat, double lon) {
        return lat > -90.0D && lat < 90.0D && lon > -180.0D && lon < 180.0D;
    }

    public JSONObject a(Set<String> courseSet) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.a);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.b);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.c);
            // This constant zero is written for every entry, whatever the fields hold.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // A zero timestamp is treated as absent.
            if (this.d != 0L) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.d);
            }
            if (this.e != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.e);
            }
            // This uses the same exclusive range as the other record class. The accuracy h is
            // written only with valid coordinates, so a latitude of 91 drops all three keys.
            if (a(this.f, this.g)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.f);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.g);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.h);
            }
            // A null or empty set adds no key. The set's iteration order fixes the array order.
            if (courseSet != null && !courseSet.isEmpty()) {
                JSONArray ssidArray = new JSONArray();
                for (String ssid : courseSet) {
                    ssidArray.put(ssid);
                }
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ssidArray);
            }

            // Zero counters are omitted.
            if (this.i != 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.i);
            }
            if (this.j != 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.j);
            }
        } catch (JSONException e) {
            // A partially filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

}
