package cn.jiguang.ac;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.cache.b;
import cn.jiguang.cache.d;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class a extends b {

    public int e;
    public int d_3;
    public String c_3;
    public int f;
    public Context a_4;
    public Bundle b;

    public a() {
        this.c_3 = "";
        this.d_3 = 0;
        this.e = 0;
        this.f = 0;
    }

    private JSONObject a(String str, int i, int i2) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject2 = new JSONObject();
            jSONArray.put(i);
            jSONArray.put(i2);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                jSONArray.put(d.d());
                jSONArray.put(this.f);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                jSONArray.put(d.h());
                jSONArray.put(this.f);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                jSONArray.put(d.i());
                jSONArray.put(this.f);
            }
            jSONObject2.put(str, jSONArray);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), d.i(this.a_4));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject2);
            return jSONObject;
        } catch (JSONException e) {
            cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    // True when the stored value for the key differs from i3, or the stored pair of i and i2 differs.
    public static boolean a(Context context, String str, int i, int i2, int i3) {
        if (TextUtils.isEmpty(str) || i < 0 || i2 < 0) {
            return false;
        }
        int q = cn.jiguang.ak.c.q(context, str);
        cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + q + StringDecoder.decode(new byte[]{}, new byte[]{}) + i3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        if (q != i3) {
            return true;
        }
        return !cn.jiguang.ak.c.p(context, str).equals(new StringBuilder().append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2).toString());
    }

    @Override
    public String a(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void a(String str, Bundle bundle) {
        this.b = bundle;
    }

    @Override
    public boolean a_() {
        if (this.b == null) {
            return false;
        }
        this.c_3 = this.b.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.d_3 = this.b.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.e = this.b.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.f = this.b.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.c_3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.d_3 + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.e + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.f);
        boolean shouldReport = a(this.a_4, this.c_3, this.d_3, this.e, this.f);
        if (!shouldReport) {
            cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.c_3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            String s = String.valueOf(this.d_3) + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.e;
            cn.jiguang.ak.c.a(this.a_4, this.c_3, this.f);
            cn.jiguang.ak.c.a(this.a_4, this.c_3, s);
        }
        return shouldReport;
    }

    @Override
    public void b(Context context, String str) {
    }

    @Override
    public void c(Context context, String str) {
        JSONObject report = a(this.c_3, this.d_3, this.e);
        if (report == null) {
            cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            d.a(context, (Object) report);
        }
    }
}
