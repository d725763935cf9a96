/*
 * Holds one record that is read from JSON and written back to JSON: a string, several integers and
 * longs, a host-port pair, and optional coordinates with a long that goes with them. The static
 * object reader fills every field, and the string reader maps each element of a JSON array through
 * it. The instance writer does the reverse. It leaves out the string when it is empty, the first
 * optional long when it is zero, and the coordinate group when the range check rejects it.
 */
package cn.jiguang.by;

import android.text.TextUtils;

import java.util.LinkedList;

import cn.jiguang.connect.HostPort;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class m {
    public int b;
    public String a;
    public int g_3;
    public long d;
    public long e;
    public long f;
    public double h;
    public double i;
    public long j;
    public HostPort c;
    public int k;

    public static m a(JSONObject json) {
        // A null or key-less object gives null, not an empty record.
        if (json == null || json.length() == 0) {
            return null;
        } else {
            try {
                m record = new m();
                record.a = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getInt, getLong and getString throw when their key is absent, so losing any of
                // these six entries makes the whole record null. The opt calls fall back to an
                // empty string, 0 or NaN instead.
                record.b = json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.c = HostPort.parse(json.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                record.e = json.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.f = json.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.g_3 = json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.k = json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.d = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optDouble gives NaN when the key is absent, and NaN fails every comparison in
                // the range check, so such coordinates are never written back.
                record.h = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.i = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
                record.j = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return record;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static LinkedList<m> a(String data) {
        LinkedList<m> result = new LinkedList<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray array = new JSONArray(data);

                for(int i = 0; i < array.length(); ++i) {
                    // A bad object adds a null element. A non-object element makes getJSONObject
                    // throw, which ends the loop but keeps the entries already added, so [valid,
                    // 5, valid] yields a one-element list.
                    result.add(a(array.getJSONObject(i)));
                }
            } catch (JSONException ignored) {
            }
        }

        // A null, empty or malformed string gives an empty list, never null.
        return result;
    }

    public static boolean a(double lat, double lon) {
        // The bounds are exclusive: a latitude of exactly 90 or a longitude of exactly -180 is
        // rejected, while 0,0 passes.
        return lat > -90.0D && lat < 90.0D && lon > -180.0D && lon < 180.0D;
    }

    public JSONObject a() {
        JSONObject json = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.a)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.a);
            }

            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.b);
            // c must be non-null here. A NullPointerException is not caught by the JSONException
            // handler.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.c.toString());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.e);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.f);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.g_3);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.k);
            // Zero counts as unset, the same value optLong gives, so an absent key stays absent
            // after a round trip.
            if (this.d != 0L) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.d);
            }

            // j is written only together with valid coordinates.
            if (a(this.h, this.i)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.h);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.i);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.j);
            }
        } catch (JSONException e) {
            // Keys put before the failure stay in the returned object.
            e.printStackTrace();
        }
        return json;
    }

}
