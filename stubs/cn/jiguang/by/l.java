// Stand-in for the JCore SDK's UDP address answer under its short name cn.jiguang.by.l (not in the project):
// the answer's JSON text read into the address lists by.o stores (a, b, c, d_3, e, joined by HostPort.join),
// an extra object f, a number h, and g_3, the address that answered. The SDK's own keys are hidden, so each
// field is read under its own name; a list is HostPort.parseList's text. a() tells an answer with no address.
package cn.jiguang.by;

import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.connect.HostPort;

public class l {
    public LinkedHashSet<HostPort> a = new LinkedHashSet<>();
    public LinkedHashSet<HostPort> b = new LinkedHashSet<>();
    public LinkedHashSet<HostPort> c = new LinkedHashSet<>();
    public LinkedHashSet<HostPort> d_3 = new LinkedHashSet<>();
    public LinkedHashSet<HostPort> e = new LinkedHashSet<>();
    public JSONObject f;
    public int h;
    public HostPort g_3;

    public l(String text) {
        try {
            JSONObject json = new JSONObject(text);
            a = HostPort.parseList(json.optString("a"));
            b = HostPort.parseList(json.optString("b"));
            c = HostPort.parseList(json.optString("c"));
            d_3 = HostPort.parseList(json.optString("d_3"));
            e = HostPort.parseList(json.optString("e"));
            f = json.optJSONObject("f");
            h = json.optInt("h");
        } catch (JSONException ignored) {
        }
    }

    public boolean a() {
        return a.isEmpty() && b.isEmpty() && c.isEmpty() && d_3.isEmpty() && e.isEmpty();
    }
}
